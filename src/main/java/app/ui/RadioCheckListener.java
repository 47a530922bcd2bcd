/*
 * Routes check-state changes of a compound button to ReflectDialog.onRadioChecked on the owning
 * dialog. The kind value picks which fixed id and which of the owner's two groups go with the
 * call. One class serves several buttons: each instance keeps its own owner and kind, set once in
 * the constructor, and onCheckedChanged passes the new isChecked value straight through.
 */
package app.ui;

import runtime.Checks;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ReflectDialog owner;
    /**
     * Cases 0, 3, 4 and the default pair their id with secondaryGroup(), while cases 1 and 2 use
     * primaryGroup().
     */
    public final int kind;
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The button argument is never read; only kind decides which id is sent.
        switch (kind) {
            case 0: {
                var $this = owner;
                Checks.checkNotNullParameter($this, "this$0");
                ReflectDialog.onRadioChecked($this, 2131296840, isChecked, $this.secondaryGroup());
                break;
            }
            case 1: {
                var $this = owner;
                Checks.checkNotNullParameter($this, "this$0");
                ReflectDialog.onRadioChecked($this, 2131296828, isChecked, $this.primaryGroup());
                break;
            }
            case 2: {
                var $this = owner;
                Checks.checkNotNullParameter($this, "this$0");
                ReflectDialog.onRadioChecked($this, 2131296841, isChecked, $this.primaryGroup());
                break;
            }
            case 3: {
                var $this = owner;
                Checks.checkNotNullParameter($this, "this$0");
                ReflectDialog.onRadioChecked($this, 2131296835, isChecked, $this.secondaryGroup());
                break;
            }
            case 4: {
                var $this = owner;
                Checks.checkNotNullParameter($this, "this$0");
                ReflectDialog.onRadioChecked($this, 2131296839, isChecked, $this.secondaryGroup());
                break;
            }
            // Any kind outside 0 to 4, such as 5 or -1, lands here instead of failing.
            default: {
                var $this = owner;
                Checks.checkNotNullParameter($this, "this$0");
                ReflectDialog.onRadioChecked($this, 2131296833, isChecked, $this.secondaryGroup());
                break;
            }
        }
    }
    public RadioCheckListener(ReflectDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
