package app.ui;

public final class SelectionChangeListener extends o1.f_2 implements n1.r_2 {

    public final int kind;

    public final RotateXYDialog host;

    public SelectionChangeListener(RotateXYDialog rotateXYDialog, int i) {
        super(5);
        this.kind = i;
        this.host = rotateXYDialog;
    }

    @Override
    public final void i(String str, Integer num, Integer num2, Integer num3, Boolean bool) {
        // Kinds 0 to 2 record the edit before refreshing the state. Kinds 3 and above only
        // refresh. The arguments are never read.
        switch (this.kind) {
            case 0:
                RotateXYDialog.onValueEdited(this.host);
                this.host.updateState();
                return;
            case 1:
                RotateXYDialog.onValueEdited(this.host);
                this.host.updateState();
                return;
            case 2:
                RotateXYDialog.onValueEdited(this.host);
                this.host.updateState();
                return;
            case 3:
                this.host.updateState();
                return;
            default:
                this.host.updateState();
                return;
        }
    }
}
