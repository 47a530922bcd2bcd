/*
 * Hosts a triangle form bound to one TriangleCentersViewModel. Each vertex has coordinate fields
 * with origin toggles, and there are four centre sections: centroid, orthocenter, incenter and
 * circumcenter. onViewCreated first registers LiveData observers that push model values into
 * toggles, fields and unit labels. It then attaches listeners that feed user input back into the
 * matching coordinate models, and finally sets numeric validation. State survives recreation
 * through each coordinate's savedState: onSaveInstanceState copies origin and text into it, and
 * onViewStateRestored reads them back before the centre models restore themselves.
 */
package app.ui;

import runtime.Checks;
import app.lazy.LazyValue;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import app.analyze.CartesianViewModel;
import app.analyze.TriangleCentersViewModel;
import app.analyze.TypedHolder;
import model.Origin;
import app.focus.FocusChangeDispatcher;
import app.geometry.LengthUnit;
import kotlin.Lazy;
import kotlin.LazyKt;
import listener.CheckChangeListener;
import kotlin.jvm.internal.Intrinsics;
import app.zalterel.math.ViewUtils;
import app.triangle.EditTextWatcher;
import app.triangle.TextChangeDispatcher;
import kotlin.jvm.internal.Reflection;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class TriangleFragment extends Fragment {
    /**
     * Scoped through ViewModelLazy, so the TriangleCentersViewModel is fetched on the first
     * getViewModel() call and reused after that.
     */
    public final ViewModelLazy viewModel;
    public final LazyValue tableLayoutVertex;
    public final LazyValue tableLayoutCenter;
    public final LazyValue originGrid;
    public final LazyValue completeGrid;
    public final LazyValue unitViews;
    public final LazyValue centroidLabelOrigin;
    public final LazyValue centroidCompletes;
    public final LazyValue centroidUnits;
    public final LazyValue orthocenterLabelOrigin;
    public final LazyValue orthocenterCompletes;
    public final LazyValue orthocenterUnits;
    public final LazyValue incenterLabelOrigin;
    public final LazyValue incenterCompletes;
    public final LazyValue incenterUnits;
    public final LazyValue circumcenterLabelOrigin;
    public final LazyValue circumcenterCompletes;
    public final LazyValue circumcenterUnits;

    /**
     * Three rows of two ids, one row per vertex; vertexFieldIds has the same shape, and each
     * centre array holds two ids.
     */
    public static final int[][] vertexButtonIds = {
            { 2131296968, 2131296969, },
            { 2131296972, 2131296973, },
            { 2131296976, 2131296977, },
    };

    public static final int[][] vertexFieldIds = {
            { 2131296569, 2131296570, },
            { 2131296575, 2131296576, },
            { 2131296581, 2131296582, },
    };

    public static final int[] sideIds = new int[] {
            2131297150, 2131297152, 2131297154,
    };

    public static final int[] centroidIds = new int[] {
            2131296485, 2131296486,
    };

    public static final int[] orthocenterIds = new int[] {
            2131296532, 2131296533,
    };

    public static final int[] incenterIds = new int[] {
            2131296500, 2131296501,
    };

    public static final int[] circumcenterIds = new int[] {
            2131296491, 2131296492,
    };

    public TriangleFragment() {
        // Each view is found through an ArrayViewLookup whose mode number picks the target.
        // Wrapping it in LazyValue defers the lookup to the first getValue, which happens in
        // onViewCreated and onStart.
        tableLayoutVertex = new LazyValue(new ArrayViewLookup(this, 6));
        tableLayoutCenter = new LazyValue(new ArrayViewLookup(this, 5));
        originGrid = new LazyValue(new ArrayViewLookup(this, 16));
        completeGrid = new LazyValue(new ArrayViewLookup(this, 4));
        unitViews = new LazyValue(new ArrayViewLookup(this, 11));
        centroidLabelOrigin = new LazyValue(new ArrayViewLookup(this, 12));
        centroidCompletes = new LazyValue(new ArrayViewLookup(this, 0));
        centroidUnits = new LazyValue(new ArrayViewLookup(this, 7));
        orthocenterLabelOrigin = new LazyValue(new ArrayViewLookup(this, 15));
        orthocenterCompletes = new LazyValue(new ArrayViewLookup(this, 3));
        orthocenterUnits = new LazyValue(new ArrayViewLookup(this, 10));
        incenterLabelOrigin = new LazyValue(new ArrayViewLookup(this, 14));
        incenterCompletes = new LazyValue(new ArrayViewLookup(this, 2));
        incenterUnits = new LazyValue(new ArrayViewLookup(this, 9));
        circumcenterLabelOrigin = new LazyValue(new ArrayViewLookup(this, 13));
        circumcenterCompletes = new LazyValue(new ArrayViewLookup(this, 1));
        circumcenterUnits = new LazyValue(new ArrayViewLookup(this, 8));
        // One lazily resolved owner is shared by the store, factory and extras producers handed to
        // ViewModelLazy, so all three refer to the same owner.
        var ownerLazy = new LazyValue(new OwnerProducer(new ModelSupplier(5, this), 2));
        viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(TriangleCentersViewModel.class),
                new LazyViewModelGetter(ownerLazy, 4),
                new OwnerStoreProvider(this, ownerLazy, 2),
                new LazyViewModelGetter(ownerLazy, 5));
    }

    /**
     * Returns true only when the button was unchecked and the popup was shown; a checked button
     * gets no menu and a result of false. The chosen entry goes, with the fields and the button,
     * to InputTypeMenuListener.
     */
    public static boolean showOptionsMenu(ToggleButton button, EditTextComplete[] completes) {
        boolean checked = button.isChecked();
        boolean shown = false;
        if (!checked) {
            Context context = button.getContext();
            var popupMenu = new PopupMenu(context, button);
            var menu = popupMenu.getMenu();
            // A fresh PopupMenu is inflated on every call, so the one item has to be hidden again
            // each time.
            popupMenu.inflate(2131623936);
            // show icons in the popup, also when it is already created
            popupMenu.setForceShowIcon(true);
            menu.findItem(2131296458).setVisible(false);
            popupMenu.setOnMenuItemClickListener(new InputTypeMenuListener(completes, button, 1));
            popupMenu.show();
            shown = true;
        }
        return shown;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(2131492928, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Nothing is written to the bundle. Each coordinate's current origin and text go into its
        // own savedState under its keys, and onViewStateRestored reads the same keys back.
        var model = getViewModel();
        // Covers every coordinate of every vertex model; the cast expects textMediator to hold a
        // String.
        for (var triangleModel : model.vertexModels)
            for (var coordinateModel : triangleModel.coordinates) {
                coordinateModel.savedState.set(coordinateModel.originKey, coordinateModel.originSource.getValue());
                coordinateModel.savedState.set(coordinateModel.textKey, (String)coordinateModel.textMediator.getValue());
            }
        // The four centre models store their own state through save(), which restore() in
        // onViewStateRestored mirrors.
        model.centroidModel.save();
        model.orthocenterModel.save();
        model.incenterModel.save();
        model.circumcenterModel.save();
    }

    @Override
    public void onStart() {
        super.onStart();
        var app = ViewUtils.getApp();
        // Recomputed on every start, so a unit change made elsewhere shows once the fragment is
        // visible again. Column 4 of both tables is collapsed when the unit is LengthUnit.NONE and
        // shown otherwise.
        var isDegrees = app.getSettings().getLengthUnit() == LengthUnit.NONE;
        ViewUtils.setColumnCollapsed((TableLayout)tableLayoutVertex.getValue(), 4, isDegrees);
        ViewUtils.setColumnCollapsed((TableLayout)tableLayoutCenter.getValue(), 4, isDegrees);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");

        // Model-to-view observers come first. A grid is bound only when its row count equals the
        // number of vertex models and each row's length equals that vertex's coordinate count. A
        // mismatched row is skipped whole: 3 rows of 2 toggles against 3 vertex models with 2
        // coordinates each binds all 6.
        if (getOriginGrid().length == getViewModel().vertexModels.length)
            for (int v = 0; v < getOriginGrid().length; ++v) {
                var toggleButtons = getOriginGrid()[v];
                var coordinateModels = getViewModel().vertexModels[v].coordinates;
                if (toggleButtons.length == coordinateModels.length)
                    for (int t = 0; t < toggleButtons.length; ++t) {
                        var toggleButton = toggleButtons[t];
                        // Each origin toggle follows its coordinate's pendingCoordinate while the
                        // view's lifecycle owner is active.
                        var origin = (LiveData)coordinateModels[t].pendingCoordinate;
                        origin.observe(getViewLifecycleOwner(), new ToggleValueSetter(toggleButton, 1)::invoke);
                    }
            }

        // Same shape checks as the toggle grid, applied here to the field grid.
        if (getCompleteGrid().length == getViewModel().vertexModels.length)
            for (int v = 0; v < getCompleteGrid().length; ++v) {
                var coordinateModels = getViewModel().vertexModels[v].coordinates;
                var editTextCompletes = getCompleteGrid()[v];
                if (editTextCompletes.length == coordinateModels.length)
                    for (int t = 0; t < editTextCompletes.length; ++t) {
                        var editTextComplete = editTextCompletes[t];
                        var coordinateModel = coordinateModels[t];
                        // The text mediator and the result mediator both drive the same field,
                        // through TextFieldSetter modes 8 and 9.
                        coordinateModel.textMediator.observe(getViewLifecycleOwner(), new TextFieldSetter(editTextComplete, 8)::invoke);
                        coordinateModel.resultMediator.observe(getViewLifecycleOwner(), new TextFieldSetter(editTextComplete, 9)::invoke);
                    }
            }

        // Bound only when there is exactly one unit label per vertex model.
        if (((TextView[])unitViews.getValue()).length == getViewModel().vertexModels.length)
            for (int t = 0; t < ((TextView[])unitViews.getValue()).length; ++t) {
                var tri = getViewModel().vertexModels[t];
                var tv = ((TextView[])unitViews.getValue())[t];
                // Each vertex's unit label follows that vertex's triangleOrigin.
                tri.triangleOrigin.observe(getViewLifecycleOwner(), new TextViewSetter(tv, 3)::invoke);
            }

        {
            // The four centre sections get the same wiring and differ only in their views and the
            // centre model they bind.
            var toggleButtonOrigin = (ToggleButtonOrigin)centroidLabelOrigin.getValue();
            Checks.checkNotNullExpressionValue(toggleButtonOrigin, "toggleButtonLabelCentroidOrigin");
            var editTextCompletes = (EditTextComplete[])centroidCompletes.getValue();
            var textViewUnits = (TextView)centroidUnits.getValue();
            Checks.checkNotNullExpressionValue(textViewUnits, "textViewCentroidUnits");
            bindSectionWithUnits(toggleButtonOrigin, editTextCompletes, textViewUnits, getViewModel().centroidModel);
        }

        {
            var toggleButtonOrigin = (ToggleButtonOrigin)orthocenterLabelOrigin.getValue();
            Checks.checkNotNullExpressionValue(toggleButtonOrigin, "toggleButtonLabelOrthocenterOrigin");
            var editTextCompletes = (EditTextComplete[])orthocenterCompletes.getValue();
            var textViewUnits = (TextView)orthocenterUnits.getValue();
            Checks.checkNotNullExpressionValue(textViewUnits, "textViewOrthocenterUnits");
            bindSectionWithUnits(toggleButtonOrigin, editTextCompletes, textViewUnits, getViewModel().orthocenterModel);
        }

        {
            var toggleButtonOrigin = (ToggleButtonOrigin)incenterLabelOrigin.getValue();
            Checks.checkNotNullExpressionValue(toggleButtonOrigin, "toggleButtonLabelIncenterOrigin");
            var editTextCompletes = (EditTextComplete[])incenterCompletes.getValue();
            var textViewUnits = (TextView)incenterUnits.getValue();
            Checks.checkNotNullExpressionValue(textViewUnits, "textViewIncenterUnits");
            bindSectionWithUnits(toggleButtonOrigin, editTextCompletes, textViewUnits, getViewModel().incenterModel);
        }

        {
            var toggleButtonOrigin = (ToggleButtonOrigin)circumcenterLabelOrigin.getValue();
            Checks.checkNotNullExpressionValue(toggleButtonOrigin, "toggleButtonLabelCircumcenterOrigin");
            var editTextCompletes = (EditTextComplete[])circumcenterCompletes.getValue();
            var textViewUnits = (TextView)circumcenterUnits.getValue();
            Checks.checkNotNullExpressionValue(textViewUnits, "textViewCircumcenterUnits");
            bindSectionWithUnits(toggleButtonOrigin, editTextCompletes, textViewUnits, getViewModel().circumcenterModel);
        }

        var app = ViewUtils.getApp();
        var model = getViewModel();

        // The listener pass repeats the observer checks: rows must match vertex models, and row
        // lengths must match coordinates.
        if (getOriginGrid().length == model.vertexModels.length) {
            // v and t are counted by hand beside the for-each loops, so each toggle finds its
            // coordinate model and the field at the same position.
            int v = 0;
            for (var toggleButtons : getOriginGrid()) {
                var coordinateModels = model.vertexModels[v].coordinates;
                if (toggleButtons.length == coordinateModels.length) {
                    int t = 0;
                    for (var toggleButton : toggleButtons) {
                        var coordinateModel = coordinateModels[t];
                        toggleButton.setOnCheckedChangeListener(new CheckChangeListener(9, coordinateModel));
                        // Reads the field grid at the toggle grid's position, so the field grid
                        // must have an entry at every [v][t] the toggle grid has.
                        var editTextComplete = getCompleteGrid()[v][t];
                        // The click listener gets the toggle, its coordinate model, the paired
                        // field, this fragment and the app object, so one click can act on both
                        // the toggle and its field.
                        toggleButton.setOnClickListener(new ToggleClickListener2(toggleButton, coordinateModel, editTextComplete, this, app));
                        // The fragment itself is the context-menu creator for every origin toggle.
                        toggleButton.setOnCreateContextMenuListener(this);
                        // Long clicks pass mode 0 here and mode 1 in bindSection, so one listener
                        // class serves both vertex toggles and centre toggles.
                        toggleButton.setOnLongClickListener(new LabelLongClickListener2(this, toggleButton, editTextComplete, 0));
                        ++t;
                    }
                }
                ++v;
            }
        }

        if (getCompleteGrid().length == model.vertexModels.length) {
            int v = 0;
            for (var editTextCompletes : getCompleteGrid()) {
                var coordinateModels = model.vertexModels[v].coordinates;
                if (editTextCompletes.length == coordinateModels.length) {
                    int t = 0;
                    for (var editTextComplete : editTextCompletes) {
                        var coordinateModel = coordinateModels[t];
                        // Vertex fields send text changes through TextChangeDispatcher mode 8,
                        // while centre fields in bindSection use mode 7.
                        editTextComplete.addTextChangedListener
                                (new EditTextWatcher
                                        (new TextChangeDispatcher(8, coordinateModel),
                                                editTextComplete));
                        // Completion events and error-message changes each get their own
                        // ValueChangeHandler2 instance for the same coordinate model.
                        editTextComplete.setOnEditTextCompletedListener
                                (new ValueChangeHandler2(coordinateModel));
                        editTextComplete.setOnErrorMessageChangeListener
                                (new ValueChangeHandler2(coordinateModel));
                        ++t;
                    }
                }
                ++v;
            }
        }

        {
            var toggleButtonOrigin = (ToggleButtonOrigin)centroidLabelOrigin.getValue();
            Checks.checkNotNullExpressionValue(toggleButtonOrigin, "toggleButtonLabelCentroidOrigin");
            var editTextCompletes = (EditTextComplete[])centroidCompletes.getValue();
            bindSection(toggleButtonOrigin, editTextCompletes, model.centroidModel);
        }

        {
            var toggleButtonOrigin = (ToggleButtonOrigin)orthocenterLabelOrigin.getValue();
            Checks.checkNotNullExpressionValue(toggleButtonOrigin, "toggleButtonLabelOrthocenterOrigin");
            var editTextCompletes = (EditTextComplete[])orthocenterCompletes.getValue();
            bindSection(toggleButtonOrigin, editTextCompletes, model.orthocenterModel);
        }

        {
            var toggleButtonOrigin = (ToggleButtonOrigin)incenterLabelOrigin.getValue();
            Checks.checkNotNullExpressionValue(toggleButtonOrigin, "toggleButtonLabelIncenterOrigin");
            var editTextCompletes = (EditTextComplete[])incenterCompletes.getValue();
            bindSection(toggleButtonOrigin, editTextCompletes, model.incenterModel);
        }

        {
            var toggleButtonOrigin = (ToggleButtonOrigin)circumcenterLabelOrigin.getValue();
            Checks.checkNotNullExpressionValue(toggleButtonOrigin, "toggleButtonLabelCircumcenterOrigin");
            var editTextCompletes = (EditTextComplete[])circumcenterCompletes.getValue();
            bindSection(toggleButtonOrigin, editTextCompletes, model.circumcenterModel);
        }

        // One shared validator instance and the numeric message from ViewUtils are applied to
        // every vertex field and every centre field.
        var plainMode = InputValidator2.INSTANCE;
        for (var editTextCompletes : getCompleteGrid())
            for (var editTextComplete : editTextCompletes)
                editTextComplete.setValidation(ViewUtils.getValidateMsgNumeric(), plainMode);
        for (var editTextComplete : (EditTextComplete[])centroidCompletes.getValue())
            editTextComplete.setValidation(ViewUtils.getValidateMsgNumeric(), plainMode);
        for (var editTextComplete : (EditTextComplete[])orthocenterCompletes.getValue())
            editTextComplete.setValidation(ViewUtils.getValidateMsgNumeric(), plainMode);
        for (var editTextComplete : (EditTextComplete[])incenterCompletes.getValue())
            editTextComplete.setValidation(ViewUtils.getValidateMsgNumeric(), plainMode);
        for (var editTextComplete : (EditTextComplete[])circumcenterCompletes.getValue())
            editTextComplete.setValidation(ViewUtils.getValidateMsgNumeric(), plainMode);

        // Cleared once all wiring is done, so this view starts with no EditTextComplete recorded
        // as the active one in the shared static.
        EditTextComplete.activeInstance = null;
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // A null bundle means a first creation, so there is nothing to re-apply. The bundle itself
        // is never read; the values come from each coordinate's savedState.
        if (bundle == null)
            return;
        var model = getViewModel();

        // Walks the same coordinates and keys that onSaveInstanceState wrote.
        for (var triangleModel : model.vertexModels)
            for (var coordinateModel : triangleModel.coordinates) {
                var savedState = coordinateModel.savedState;
                {
                    var text = (String)savedState.get(coordinateModel.textKey);
                    // Saved text is skipped while the coordinate's analyzing flag is set, and a
                    // missing entry leaves the coordinate unchanged.
                    if (text != null && !coordinateModel.analyzing)
                        coordinateModel.coordinate.setValueText(text);
                }

                var origin = (Origin)savedState.get(coordinateModel.originKey);
                // For each coordinate, the origin is restored after the text, and only when an
                // origin was saved.
                if (origin != null)
                    coordinateModel.applyOrigin(origin, false);
            }

        // Centre models restore only after all vertex coordinates are done.
        model.centroidModel.restore();
        model.orthocenterModel.restore();
        model.incenterModel.restore();
        model.circumcenterModel.restore();
    }

    public TriangleCentersViewModel getViewModel() {
        return (TriangleCentersViewModel)viewModel.getValue();
    }

    /**
     * Casts the lazily found grid. As the loops in onViewCreated pair them, rows stand for
     * vertices and each row holds that vertex's coordinate toggles.
     */
    public ToggleButtonOrigin[][] getOriginGrid() {
        return (ToggleButtonOrigin[][])originGrid.getValue();
    }

    public EditTextComplete[][] getCompleteGrid() {
        return (EditTextComplete[][])completeGrid.getValue();
    }

    /**
     * Wires user input from one centre section into its model. Field t feeds
     * cartesianModel.coordinates[t], so there must be no more fields than vertices.
     */
    public void bindSection
            (ToggleButtonOrigin toggleButtonOrigin,
             EditTextComplete[] editTextCompletes,
             CartesianViewModel cartesianModel) {
        toggleButtonOrigin.setOnCheckedChangeListener
                (new CheckChangeListener(10, cartesianModel));
        toggleButtonOrigin.setOnClickListener
                (new ToggleCheckListener
                        (toggleButtonOrigin, cartesianModel, editTextCompletes, this, 2));
        toggleButtonOrigin.setOnCreateContextMenuListener(this);
        toggleButtonOrigin.setOnLongClickListener
                (new LabelLongClickListener2
                        (this, toggleButtonOrigin, editTextCompletes, 1));
        // t counts fields so that field t pairs with cartesianModel.coordinates[t]; with two
        // coordinates, a third field would throw ArrayIndexOutOfBoundsException.
        int t = 0;
        for (var editTextComplete : editTextCompletes) {
            var coordinateModel = cartesianModel.coordinates[t];
            // Centre fields get a focus listener and a TypedHolder completion handler, which the
            // vertex fields in onViewCreated do not get.
            editTextComplete.setOnFocusChangeListener
                    (new FocusChangeDispatcher(7, coordinateModel));
            editTextComplete.addTextChangedListener
                    (new EditTextWatcher
                            (new TextChangeDispatcher(7, coordinateModel),
                                    editTextComplete));
            editTextComplete.setOnEditTextCompletedListener
                    (new TypedHolder(coordinateModel, 20, editTextComplete));
            editTextComplete.setOnErrorMessageChangeListener
                    (new ValueChangeHandler2(coordinateModel));
            ++t;
        }
    }

    /**
     * Binds one centre section's model values to its toggle, fields and units label. Like
     * bindSection, it requires no more fields than cartesianModel.coordinates.
     */
    public void bindSectionWithUnits
            (ToggleButtonOrigin toggleButtonOrigin,
             EditTextComplete[] editTextCompletes,
             TextView textViewUnits,
             CartesianViewModel cartesianModel) {
        // The section's origin toggle follows originMediator through ToggleValueSetter mode 0,
        // while vertex toggles use mode 1.
        cartesianModel.originMediator.observe
                (getViewLifecycleOwner(), new ToggleValueSetter(toggleButtonOrigin, 0)::invoke);
        int t = 0;
        for (var editTextComplete : editTextCompletes) {
            var coordinateModel = cartesianModel.coordinates[t];
            // Each field observes its coordinate's text and result mediators, as the vertex fields
            // do, but through setter modes 6 and 7.
            coordinateModel.textMediator.observe
                    (getViewLifecycleOwner(), new TextFieldSetter(editTextComplete, 6)::invoke);
            coordinateModel.resultMediator.observe
                    (getViewLifecycleOwner(), new TextFieldSetter(editTextComplete, 7)::invoke);
            ++t;
        }
        // The units label follows the model's centerSource and is registered after the per-field
        // observers.
        cartesianModel.centerSource.observe
                (getViewLifecycleOwner(), new TextViewSetter(textViewUnits, 2)::invoke);
    }
}
