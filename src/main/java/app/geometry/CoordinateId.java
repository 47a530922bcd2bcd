package app.geometry;

/**
 * Every value that the solver reads or writes. The order is shared with the native solver
 * (src/main/cpp/solver.h, enum coordinate): an ordinal is passed across JNI.
 */
public enum CoordinateId {
    side_a("a"), side_b("b"), side_c("c"),
    angle_a("A"), angle_b("B"), angle_c("C"),
    sie("SIE"), aro("ARO"), aao("AAO"),
    altitude_a("ha"), altitude_b("hb"), altitude_c("hc"),
    perimeter("P"), area("K"),
    xy_vertex_a_x("Ax"), xy_vertex_a_y("Ay"), xy_vertex_b_x("Bx"), xy_vertex_b_y("By"), xy_vertex_c_x("Cx"), xy_vertex_c_y("Cy"),
    xy_centroid_x("Gx"), xy_centroid_y("Gy"), xy_orthocenter_x("Hx"), xy_orthocenter_y("Hy"),
    xy_incenter_x("Ix"), xy_incenter_y("Iy"), xy_circumcenter_x("Ox"), xy_circumcenter_y("Oy"),
    rt_vertex_a_r("Ar"), rt_vertex_a_t("Aθ"), rt_vertex_b_r("Br"), rt_vertex_b_t("Bθ"), rt_vertex_c_r("Cr"), rt_vertex_c_t("Cθ"),
    rt_centroid_r("Gr"), rt_centroid_t("Gθ"), rt_orthocenter_r("Hr"), rt_orthocenter_t("Hθ"),
    rt_incenter_r("Ir"), rt_incenter_t("Iθ"), rt_circumcenter_r("Or"), rt_circumcenter_t("Oθ");

    public static final CoordinateIdCompanion Companion = new CoordinateIdCompanion();

    public static final CoordinateId[] VALUES = values();

    /** The name that messages show. */
    public final String name;

    CoordinateId(String name) {
        this.name = name;
    }
}
