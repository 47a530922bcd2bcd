/*
 * A view built on b_2 that reads two boolean flags from its styled attributes. When it is attached
 * inside a ConstraintLayout, it can copy its visibility to the views looked up for its id entries,
 * and add its elevation to theirs. Changing its elevation or visibility calls d after the
 * superclass update.
 */
package w;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class r_2 extends b_2 {
    /**
     * Final, so subclasses cannot change this forwarding to e with the same layout.
     */
    @Override
    public final void f(ConstraintLayout constraintLayout) {
        e(constraintLayout);
    }

    /**
     * Both flags start false and are set only in h. onAttachedToWindow reads them.
     */
    public boolean h;
    public boolean i;

    public r_2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void h(AttributeSet attributeSet) {
        super.h(attributeSet);
        // With no attribute set, the flags keep their current values.
        if (attributeSet == null) {
            return;
        }
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, p_2.b);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // Indices other than the two checked below are ignored.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // 6 turns on passing visibility to the referenced views, 22 passing elevation.
            if (index == 6) {
                h = true;
            } else if (index == 22) {
                this.i = true;
            }
        }
        // The TypedArray goes back to the platform for reuse, so it must not be read after this
        // call.
        obtainStyledAttributes.recycle();
    }

    public abstract void l(t.g_2 widget, int first, int second);

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If neither flag is set or the parent is not a ConstraintLayout, only the superclass
        // attach runs.
        if (h || this.i) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                // Visibility and elevation are read once, so every looked-up view receives the
                // same values.
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < this.b; i++) {
                    View viewById = (View) constraintLayout.a.get(this.a[i]);
                    // Ids with no view in the layout's map are skipped.
                    if (viewById != null) {
                        if (h) {
                            viewById.setVisibility(visibility);
                        }
                        // The elevation is added on top of the view's current translationZ each
                        // time this runs. Zero or negative elevation adds nothing.
                        if (this.i && elevation > 0.0F) {
                            viewById.setTranslationZ(viewById.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float f) {
        // The superclass applies the new elevation before d runs.
        super.setElevation(f);
        d();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        d();
    }
}
