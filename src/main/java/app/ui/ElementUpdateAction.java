package app.ui;

public final class ElementUpdateAction extends o1.f_2 implements n1.a_2 {
    public final TriangleSolveFragment owner;
    public final int index;

    /**
     * updater is stored as owner, and index is passed unchanged to updateElement.
     */
    public ElementUpdateAction(TriangleSolveFragment updater, int index, int mode) {
        super(0);
        this.mode = mode;
        this.owner = updater;
        this.index = index;
    }

    @Override
    public final Object c() {
        // Every mode calls updateElement with the stored index and returns d1.i.a.
        switch (mode) {
            case 0: {
                this.owner.updateElement(index);
                return d1.i.a;
            }
            case 1: {
                this.owner.updateElement(index);
                return d1.i.a;
            }
            default: {
                this.owner.updateElement(index);
                return d1.i.a;
            }
        }
    }

    public final int mode;
}
