package bramelin.hermit;

/**
 * Permission name string; its prefix matches this package, bramelin.hermit.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="bramelin.hermit.permission.C2D_MESSAGE";
    }
}
