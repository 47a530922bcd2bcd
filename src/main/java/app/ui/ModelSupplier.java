package app.ui;

// Lazy value supplier selected by kind
public final class ModelSupplier extends o1.f_2 implements n1.a_2 {
    public final int kind;
    public final a0.y_2 owner;
    public ModelSupplier(int kind, a0.y_2 owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                return owner.N().d();
            case 1:
                return owner.N().a();
            case 2:
                return owner.N().f();
            case 3:
                return (a0.y_2) owner;
            case 4:
                return (a0.y_2) owner;
            case 5:
                return (a0.y_2) owner;
            case 6:
                return owner.N().d();
            case 7:
                return owner.N().a();
            case 8:
                return owner.N().f();
        }
        return (a0.y_2) owner;
    }

}
