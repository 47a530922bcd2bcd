/*
 * Groups widgets for one chain orientation and measures their span with a LinearSystem.
 * joinMatching folds this group into every group in the list whose groupId equals this group's
 * anchorId, by way of mergeInto, which copies the widgets across and retags them with the target
 * id. A group that was empty at the start is removed from the list instead. measure loads the
 * first widget's ChainAnchor and all the widgets into the system, applies chains for the requested
 * orientation, solves, and returns the anchor's extent, resetting the system on every path that
 * reaches the solver.
 */
package app.chain;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import layout.ChainAnchor;
import layout.ChainSolver;
import layout.Widget;
import measure.ChainMeasure;
import solver.LinearSystem;
import strings.StringConcat;

public final class ChainGroup {
    public static int nextGroupId;

    public ArrayList<Widget> widgets;
    public int groupId;
    public int anchorId;
    public int orientation;
    public ArrayList<ChainMeasure> measures;

    public final void joinMatching(ArrayList<ChainGroup> groups) {
        int size = this.widgets.size();
        // size is read before any merge, so the removal below depends only on whether this group
        // started empty. A group with anchorId -1 is never merged.
        if (this.anchorId != -1 && size > 0) {
            for (int i = 0; i < groups.size(); i++) {
                ChainGroup other = groups.get(i);
                if (this.anchorId == other.groupId) {
                    mergeInto(this.orientation, other);
                }
            }
        }
        if (size == 0) {
            groups.remove(this);
        }
    }

    public final int measure(LinearSystem system, int orientation) {
        int start, end;
        ArrayList<Widget> widgets = this.widgets;
        if (widgets.size() == 0) {
            return 0;
        }

        Widget first = widgets.get(0);
        // Precondition: the first widget's parent must be a ChainAnchor, or the cast throws. That
        // one parent is the anchor used for all the widgets.
        ChainAnchor anchor = (ChainAnchor) first.parent;

        // The reset comes first so that rows from an earlier measure do not mix into this solve.
        system.reset();
        anchor.addToSolver(system, false);
        for (int i = 0; i < widgets.size(); i++) {
            Widget w = widgets.get(i);
            w.addToSolver(system, false);
        }

        int index = 0;
        // Chains are applied only when the anchor records chains in the asked orientation, 0 for
        // horizontal and 1 for vertical. Any other value skips both.
        if (orientation == 0 && anchor.horizontalChainCount > 0) {
            ChainSolver.applyChains(anchor, system, widgets, 0);
        }
        if (orientation == 1 && anchor.verticalChainCount > 0) {
            ChainSolver.applyChains(anchor, system, widgets, 1);
        }

        // A failed solve is printed, the system is cleared and 0 is returned without reading values.
        try {
            system.solve();
        } catch (Exception e) {
            e.printStackTrace();
            system.reset();
            return 0;
        }

        // Rebuilt on each successful measure, with one ChainMeasure per widget in list order.
        this.measures = new ArrayList<>();
        while (true) {
            if (index >= widgets.size()) {
                break;
            }
            Widget widget = widgets.get(index);
            ChainMeasure measure = new ChainMeasure(28);

            new WeakReference<>(widget);

            LinearSystem.getValue(widget.left);
            LinearSystem.getValue(widget.top);
            LinearSystem.getValue(widget.right);
            LinearSystem.getValue(widget.bottom);
            LinearSystem.getValue(widget.baseline);

            this.measures.add(measure);
            index++;
        }
        // Orientation 0 reads the anchor's left and right, and any other value reads its top and
        // bottom. With left 10 and right 250 the result is 240. The system is reset after the
        // values are read.
        if (orientation == 0) {
            start = LinearSystem.getValue(anchor.left);
            end = LinearSystem.getValue(anchor.right);
            system.reset();
        } else {
            start = LinearSystem.getValue(anchor.top);
            end = LinearSystem.getValue(anchor.bottom);
            system.reset();
        }
        return end - start;
    }

    public final void mergeInto(int dimension, ChainGroup other) {
        // A widget already in other is not added twice, but it is still retagged. Dimension 0 sets
        // the horizontal id and any other value the vertical one. This group's own list is left as
        // it was.
        for (Widget widget : this.widgets) {
            if (!other.widgets.contains(widget)) {
                other.widgets.add(widget);
            }
            int id = other.groupId;
            if (dimension == 0) {
                widget.horizontalGroupId = id;
            } else {
                widget.verticalGroupId = id;
            }
        }
        this.anchorId = other.groupId;
    }

    public final String toString() {
        int i = this.orientation;
        // For orientation 1, groupId 3 and widgets named a and b, this builds "Vertical [3] < a b
        // >".
        String current = (i == 0 ? "Horizontal" : (i == 1 ? "Vertical" : (i == 2 ? "Both" : "Unknown"))) + " [" + this.groupId + "] <";
        Iterator<Widget> it = this.widgets.iterator();
        while (it.hasNext()) {
            Widget convertSummary = it.next();
            current = current + " " + convertSummary.debugName;
        }
        return StringConcat.concat(current, " >");
    }
}
