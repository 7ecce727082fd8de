/*
 * Defines an enum of ad network identifiers, nested inside a class that has no other members.
 */
package jp.tjkapp.adfurikunsdk.moviereward

class AdfurikunAdNetwork {

    /**
     * The constants carry no data, so each one's ordinal follows declaration order and shifts if
     * constants are reordered.
     */
    enum class AdNetwork {
        APPLOVIN,
        UNITY_ADS,
        ADCOLONY,
        MAIO,
        TAPJOY,
        VUNGLE,
        FIVE,
        NEND,
        AMOAD,
        FAN,
        PANGLE,
        FIVE_CUSTOM,
        ADMOB,
        MOPUB,
        GAM,
        ADCORSA,
        APA,
        JS_TAG
    }

}
