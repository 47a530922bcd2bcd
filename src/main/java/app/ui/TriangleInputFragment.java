/*
 * Drives a triangle point-entry screen of three vertex rows and four center rows, each with a
 * radius field and a degree, minute and second angle group tied to one shared PointsViewModel.
 * onCreateView inflates the layout, and onViewCreated attaches LiveData observers for every row,
 * then toggle and edit listeners built with the matching view models, then input validation.
 * onActivityCreated refills the view models from their SavedStateHandles using the keys
 * onSaveInstanceState writes. onStart re-reads the unit settings to collapse table columns and
 * reconfigure each row's fields. Vertex rows pair with vertex view models by array position, and
 * the first to fourth center rows pair with centroid, orthocenter, incenter and circumcenter.
 */
package app.ui;

import app.lazy.LazyValue;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Observer;

import app.analyze.PointsViewModel;
import app.analyze.PolarViewModels;
import app.analyze.RadiusViewModel;
import app.analyze.ThetaViewModel;
import app.analyze.TypedHolder;
import app.analyze.VertexRadiusViewModel;
import app.analyze.VertexThetaViewModel;
import app.focus.InputFocusListener;
import app.geometry.AngleUnit;
import app.geometry.LengthUnit;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import model.Origin;
import app.settings.SettingsStore;
import app.toggle.ToggleCheckedListener;
import app.zalterel.math.ViewUtils;
import app.triangle.EditTextWatcher;
import app.triangle.TextChangeDispatcher;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;
import androidx.fragment.app.Fragment;
import kotlin.Lazy;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.appcompat.widget.PopupMenu;

/**
 * Declared final, as are its lifecycle overrides; the fragment keeps no data fields of its own
 * beyond the lazy holders, so screen values live in the PointsViewModel and its saved-state
 * handles.
 */
public final class TriangleInputFragment extends Fragment {
    // View ids per vertex (three vertices each)
    public static final int[] RADIUS_TOGGLE_IDS = {2131296966, 2131296970, 2131296974};
    /**
     * Like the radius toggle ids above, every array holds one entry per vertex, so the same index
     * picks matching views across all eight arrays.
     */
    public static final int[] RADIUS_LABEL_IDS = {2131297149, 2131297151, 2131297153};
    public static final int[] THETA_TOGGLE_IDS = {2131296967, 2131296971, 2131296975};
    public static final int[] RADIUS_EDIT_IDS = {2131296566, 2131296572, 2131296578};
    public static final int[] THETA_EDIT_IDS = {2131296568, 2131296574, 2131296580};
    public static final int[] THETA_LABEL_IDS = {2131297124, 2131297127, 2131297130};
    public static final int[] MINUTES_EDIT_IDS = {2131296565, 2131296571, 2131296577};
    public static final int[] SECONDS_EDIT_IDS = {2131296567, 2131296573, 2131296579};
    /**
     * Resolved on the first getViewModel call; ViewModelLazy then keeps the instance, so every
     * later call in this fragment returns the same PointsViewModel.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Each LazyValue wraps a RowViewsProvider whose int selects what it yields; the getters and
     * onStart cast the results to TableLayout, VertexRow[] or PolarInput, so a selector here has
     * to match the cast used where its field is read.
     */
    public final LazyValue tableLayoutVertexLazy;
    public final LazyValue rowsLazy;
    public final LazyValue tableLayoutCenterLazy;
    public final LazyValue firstRowLazy;
    public final LazyValue secondRowLazy;
    public final LazyValue thirdRowLazy;
    public final LazyValue fourthRowLazy;

    /**
     * Only builds producers; the kotlin lazy and ViewModelLazy defer their work until first read,
     * so no view-model store is touched while the fragment is being constructed.
     */
    public TriangleInputFragment() {
        ModelSupplier modelSupplier = new ModelSupplier(3, this);
        // LazyKt.lazy computes its value once, so the store, factory and extras producers below
        // all resolve against the same owner.
        Lazy ownerLazy = LazyKt.lazy(new OwnerProducer(modelSupplier, 0));
        KClass modelClass = Reflection.getOrCreateKotlinClass(PointsViewModel.class);
        LazyViewModelGetter storeProducer = new LazyViewModelGetter(ownerLazy, 0);
        LazyViewModelGetter extrasProducer = new LazyViewModelGetter(ownerLazy, 1);
        OwnerStoreProvider factoryProducer = new OwnerStoreProvider(this, ownerLazy, 0);
        // androidx ViewModelLazy takes the class, then the store, factory and extras producers in
        // that order; each slot expects a different result type, so the argument order matters.
        viewModelLazy = new ViewModelLazy(modelClass, storeProducer, factoryProducer, extrasProducer);
        // Selectors differ per field (1, 6, 0, 2, 5, 4, 3); the first to fourth row lazies feed
        // the center rows that onViewCreated pairs with centroid, orthocenter, incenter and
        // circumcenter.
        tableLayoutVertexLazy = new LazyValue(new RowViewsProvider(this, 1));
        rowsLazy = new LazyValue(new RowViewsProvider(this, 6));
        tableLayoutCenterLazy = new LazyValue(new RowViewsProvider(this, 0));
        firstRowLazy = new LazyValue(new RowViewsProvider(this, 2));
        secondRowLazy = new LazyValue(new RowViewsProvider(this, 5));
        thirdRowLazy = new LazyValue(new RowViewsProvider(this, 4));
        fourthRowLazy = new LazyValue(new RowViewsProvider(this, 3));
    }

    /**
     * Installs validation on one angle group: the degree field gets the numeric message with the
     * shared THETA handler, while minutes and seconds each get a range message and a
     * ValidatedSetter built over the same unitSource. Selector 0 serves minutes and 1 serves
     * seconds, used for both the predicate and the setter of a field. onViewCreated calls this
     * once per vertex row and once per center row.
     */
    public static void configureThetaInputs(MutableLiveData unitSource, EditTextComplete thetaEdit, EditTextComplete minutesEdit,
            EditTextComplete secondsEdit) {
        FieldInputHandler thetaHandler = FieldInputHandler.THETA;
        App app = App.instance;
        thetaEdit.setValidation(ViewUtils.getValidateMsgNumeric(), thetaHandler);
        InvalidStatePredicate minutesSupplier = new InvalidStatePredicate(unitSource, 0);
        ValidatedSetter minutesHandler = new ValidatedSetter(unitSource, minutesSupplier, 0);
        minutesEdit.setValidation(ViewUtils.getValidateMsgRangeMinutes(), minutesHandler);
        InvalidStatePredicate secondsSupplier = new InvalidStatePredicate(unitSource, 1);
        ValidatedSetter secondsHandler = new ValidatedSetter(unitSource, secondsSupplier, 1);
        secondsEdit.setValidation(ViewUtils.getValidateMsgRangeSeconds(), secondsHandler);
    }

    /**
     * Shows the popup only when the toggle is currently unchecked and returns true in that case; a
     * checked toggle returns false with nothing shown, leaving the event to the caller. The popup
     * is anchored to the button and built in the button's context.
     */
    public static boolean toggleOrigin(ToggleButton button, EditTextComplete[] completes, boolean enabled) {
        boolean checked = button.isChecked();
        boolean handled = false;
        if (!checked) {
            Context context;
            PopupMenu popupMenu = new PopupMenu(context = button.getContext(), button);
            Menu menu = popupMenu.getMenu();
            popupMenu.getMenuInflater().inflate(2131623936, menu);
            popupMenu.setForceShowIcon(true);
            // One item is always hidden and another is enabled or greyed by the enabled argument,
            // so one menu resource serves every caller.
            menu.findItem(2131296458).setVisible(false);
            menu.findItem(2131296448).setEnabled(enabled);
            // The listener is given all the passed edits and the button, so the chosen item is
            // handled with the whole set in reach.
            popupMenu.setOnMenuItemClickListener(new InputTypeMenuListener(completes, button, 0));
            popupMenu.show();
            handled = true;
        }
        return handled;
    }

    /**
     * Collapses or shows table columns to match the current units and gives stretch and shrink to
     * the last visible angle column. Column 2 collapses when the length unit is NONE; columns 6
     * and 7 show only with minutes, 8 and 9 only with seconds, and column 4 stays visible.
     */
    public static void updateLayoutVisibility(TableLayout layout) {
        App app = App.instance;
        SettingsStore settings = ViewUtils.getApp().getSettings();
        LengthUnit lengthUnit = settings.getLengthUnit();
        LengthUnit noUnit = LengthUnit.NONE;
        boolean minutesLast = false;
        ViewUtils.setColumnCollapsed(layout, 2, lengthUnit == noUnit);
        UnitSelection selection = settings.getUnitSelection();
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        boolean hasSeconds = TriangleMath.isDmsExact(selection);
        boolean hasMinutes = TriangleMath.isDmsFamily(selection);
        boolean degreesOnly;
        // Worked cases: minutes without seconds gives degreesOnly false and minutesLast true, so 8
        // and 9 collapse and column 6 stretches; neither gives degreesOnly true, so 6 to 9
        // collapse and column 4 stretches; both show every angle column and column 8 stretches.
        if (!hasMinutes && !hasSeconds) {
            degreesOnly = true;
        } else {
            degreesOnly = false;
        }
        if (hasMinutes && !hasSeconds) {
            minutesLast = true;
        }
        boolean noSeconds = !hasSeconds;
        ViewUtils.setColumnCollapsed(layout, 9, noSeconds);
        // Of the stretch flags passed for columns 4, 6 and 8 exactly one is true in every case
        // (hasSeconds, minutesLast, degreesOnly), so a single angle column takes the spare width;
        // seconds without minutes also picks column 8.
        ViewUtils.setColumnStretchable(layout, 8, hasSeconds);
        ViewUtils.setColumnShrinkable(layout, 8, hasSeconds);
        ViewUtils.setColumnCollapsed(layout, 8, noSeconds);
        boolean noMinutes = !hasMinutes;
        ViewUtils.setColumnCollapsed(layout, 7, noMinutes);
        ViewUtils.setColumnStretchable(layout, 6, minutesLast);
        ViewUtils.setColumnShrinkable(layout, 6, minutesLast);
        ViewUtils.setColumnCollapsed(layout, 6, noMinutes);
        ViewUtils.setColumnStretchable(layout, 4, degreesOnly);
        ViewUtils.setColumnShrinkable(layout, 4, degreesOnly);
    }

    /**
     * The cast matches the class given to ViewModelLazy in the constructor.
     */
    public final PointsViewModel getViewModel() {
        return (PointsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Returned as an array so onViewCreated can compare its length with vertexViewModels before
     * pairing them by index.
     */
    public final VertexRow[] getRows() {
        return (VertexRow[]) rowsLazy.getValue();
    }

    /**
     * The four center-row getters line up in order with centroid, orthocenter, incenter and
     * circumcenter wherever the fragment pairs rows with view models.
     */
    public final PolarInput getFirstRow() {
        return (PolarInput) firstRowLazy.getValue();
    }

    public final PolarInput getSecondRow() {
        return (PolarInput) secondRowLazy.getValue();
    }

    public final PolarInput getThirdRow() {
        return (PolarInput) thirdRowLazy.getValue();
    }

    public final PolarInput getFourthRow() {
        return (PolarInput) fourthRowLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return layoutInflater.inflate(2131492926, container, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes each vertex radius view model's current origin and text into its SavedStateHandle
        // under its own keys, then lets the matching theta view model save itself; the four
        // centers follow with the same steps in a fixed order that onActivityCreated mirrors.
        PointsViewModel pointsViewModel = getViewModel();
        for (TypedHolder<VertexRadiusViewModel, VertexThetaViewModel> holder : pointsViewModel.vertexViewModels) {
            VertexRadiusViewModel vertexRadius = holder.primary;
            SavedStateHandle savedStateHandle = vertexRadius.savedState;
            // originSource holds the Origin and originResult the shown text; both are stored
            // because onActivityCreated restores the text and the origin in separate steps.
            savedStateHandle.set(vertexRadius.originKey, (Origin) vertexRadius.originSource.getValue());
            savedStateHandle.set(vertexRadius.valueKey, (String) vertexRadius.originResult.getValue());
            VertexThetaViewModel vertexTheta = holder.secondary;
            vertexTheta.saveState();
        }
        // Centers repeat the two-key write; a further center point would need its own block here
        // and in onActivityCreated.
        PolarViewModels centroid = pointsViewModel.centroid;
        RadiusViewModel centroidRadius = centroid.radiusViewModel;
        SavedStateHandle savedStateHandle2 = centroidRadius.savedState;
        savedStateHandle2.set(centroidRadius.originKey, (Origin) centroidRadius.originSource.getValue());
        savedStateHandle2.set(centroidRadius.valueKey, (String) centroidRadius.originResult.getValue());
        ThetaViewModel centroidTheta = centroid.thetaViewModel;
        centroidTheta.saveState();
        PolarViewModels orthocenter = pointsViewModel.orthocenter;
        RadiusViewModel orthocenterRadius = orthocenter.radiusViewModel;
        SavedStateHandle savedStateHandle3 = orthocenterRadius.savedState;
        savedStateHandle3.set(orthocenterRadius.originKey, (Origin) orthocenterRadius.originSource.getValue());
        savedStateHandle3.set(orthocenterRadius.valueKey, (String) orthocenterRadius.originResult.getValue());
        ThetaViewModel thetaVm = orthocenter.thetaViewModel;
        thetaVm.saveState();
        PolarViewModels incenter = pointsViewModel.incenter;
        RadiusViewModel incenterRadius = incenter.radiusViewModel;
        SavedStateHandle savedStateHandle4 = incenterRadius.savedState;
        savedStateHandle4.set(incenterRadius.originKey, (Origin) incenterRadius.originSource.getValue());
        savedStateHandle4.set(incenterRadius.valueKey, (String) incenterRadius.originResult.getValue());
        ThetaViewModel thetaVm2 = incenter.thetaViewModel;
        thetaVm2.saveState();
        PolarViewModels circumcenter = pointsViewModel.circumcenter;
        RadiusViewModel circumcenterRadius = circumcenter.radiusViewModel;
        SavedStateHandle savedStateHandle5 = circumcenterRadius.savedState;
        savedStateHandle5.set(circumcenterRadius.originKey, (Origin) circumcenterRadius.originSource.getValue());
        savedStateHandle5.set(circumcenterRadius.valueKey, (String) circumcenterRadius.originResult.getValue());
        ThetaViewModel thetaVm3 = circumcenter.thetaViewModel;
        thetaVm3.saveState();
    }

    @Override
    public final void onStart() {
        // The fragment manager checks that the super call was made.
        super.onStart();

        // Settings are re-read at every start, so a unit changed while this screen was stopped
        // shows up in column visibility and field setup when it returns.
        TableLayout tableLayoutVertex = (TableLayout) tableLayoutVertexLazy.getValue();
        updateLayoutVisibility(tableLayoutVertex);

        VertexRow[] rows = getRows();
        // Each vertex row is configured through its label, degree edit and minutes edit; the
        // seconds columns are sized only by updateLayoutVisibility.
        for (VertexRow rowViews : rows) {
            TextView primaryLabel = rowViews.primaryLabel;
            EditTextComplete primaryEdit = rowViews.thetaEdit;
            EditTextComplete secondaryEdit = rowViews.minutesEdit;
            configureRow(primaryLabel, primaryEdit, secondaryEdit);
        }

        // The center table gets the same column treatment as the vertex table, so both follow one
        // unit setting.
        TableLayout tableLayoutCenter = (TableLayout) tableLayoutCenterLazy.getValue();
        updateLayoutVisibility(tableLayoutCenter);

        // Center rows are configured exactly like vertex rows, one call each.
        PolarInput row = getFirstRow();
        TextView textView = row.primaryLabel;
        EditTextComplete editTextComplete = row.thetaEdit;
        EditTextComplete editTextComplete2 = row.minutesEdit;
        configureRow(textView, editTextComplete, editTextComplete2);

        PolarInput row2 = getSecondRow();
        TextView textView2 = row2.primaryLabel;
        EditTextComplete editTextComplete3 = row2.thetaEdit;
        EditTextComplete editTextComplete4 = row2.minutesEdit;
        configureRow(textView2, editTextComplete3, editTextComplete4);

        PolarInput row3 = getThirdRow();
        TextView textView3 = row3.primaryLabel;
        EditTextComplete editTextComplete5 = row3.thetaEdit;
        EditTextComplete editTextComplete6 = row3.minutesEdit;
        configureRow(textView3, editTextComplete5, editTextComplete6);

        PolarInput row4 = getFourthRow();
        TextView textView4 = row4.primaryLabel;
        EditTextComplete editTextComplete7 = row4.thetaEdit;
        EditTextComplete editTextComplete8 = row4.minutesEdit;
        configureRow(textView4, editTextComplete7, editTextComplete8);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // index serves as the counter of the angle-validation loop near the end of this method.
        int index = 0;
        // Row i binds to vertexViewModels[i], so this pass runs only when both arrays have the
        // same length; otherwise vertex rows get no observers while center rows are still wired
        // below.
        if (getRows().length == getViewModel().vertexViewModels.length) {
            int vertexRows = getRows().length;
            for (int i = 0; i < vertexRows; i++) {
                VertexRow rowViews = getRows()[i];
                TypedHolder<VertexRadiusViewModel, VertexThetaViewModel> typedHolder = getViewModel().vertexViewModels[i];
                VertexRadiusViewModel vertexRadius = typedHolder.primary;
                // Observers use the view lifecycle owner, so LiveData drops them when the view is
                // destroyed and a recreated view gets a fresh set instead of stacking on the
                // longer-lived view model. Each VertexRowObserver has its own selector, 1 to 9 and
                // then 0.
                vertexRadius.originIsUser.observe(getViewLifecycleOwner(), (new VertexRowObserver(rowViews, 1))::invoke);
                vertexRadius.originResult.observe(getViewLifecycleOwner(), (new VertexRowObserver(rowViews, 2))::invoke);
                vertexRadius.units.observe(getViewLifecycleOwner(), (new VertexRowObserver(rowViews, 3))::invoke);
                vertexRadius.textResult2.observe(getViewLifecycleOwner(), (new VertexRowObserver(rowViews, 4))::invoke);
                VertexThetaViewModel vertexTheta = typedHolder.secondary;
                vertexTheta.originIsUser.observe(getViewLifecycleOwner(), (new VertexRowObserver(rowViews, 5))::invoke);
                vertexTheta.originResult.observe(getViewLifecycleOwner(), (new VertexRowObserver(rowViews, 6))::invoke);
                vertexTheta.unitsSource.observe(getViewLifecycleOwner(), (new VertexRowObserver(rowViews, 7))::invoke);
                vertexTheta.minutesResult.observe(getViewLifecycleOwner(), (new VertexRowObserver(rowViews, 8))::invoke);
                vertexTheta.secondsResult.observe(getViewLifecycleOwner(), (new VertexRowObserver(rowViews, 9))::invoke);
                vertexTheta.textResult2.observe(getViewLifecycleOwner(), (new VertexRowObserver(rowViews, 0))::invoke);
            }
        } else {
            App app = App.instance;
        }
        // Center observers are attached whatever the outcome of the vertex length check.
        observeCenter(getFirstRow(), getViewModel().centroid);
        observeCenter(getSecondRow(), getViewModel().orthocenter);
        observeCenter(getThirdRow(), getViewModel().incenter);
        observeCenter(getFourthRow(), getViewModel().circumcenter);

        // Input listeners are bound in a second pass guarded by the same length check, after every
        // observer is in place.
        if (getRows().length == getViewModel().vertexViewModels.length) {
            int vertexRows2 = getRows().length;
            for (int i2 = 0; i2 < vertexRows2; i2++) {
                VertexRow row = getRows()[i2];
                TypedHolder<VertexRadiusViewModel, VertexThetaViewModel> typedHolder = getViewModel().vertexViewModels[i2];
                VertexRadiusViewModel radiusViewModel = typedHolder.primary;
                ToggleButtonOrigin toggle = row.toggle;
                // Registering the fragment as context-menu listener routes the toggle's menu to
                // this fragment's context-menu callbacks.
                toggle.setOnCheckedChangeListener(new ToggleCheckedListener(1, radiusViewModel));
                EditTextComplete radiusEdit = row.radiusEdit;
                toggle.setOnClickListener(new ToggleCheckListener(toggle, radiusViewModel, radiusEdit, this, 0));
                toggle.setOnCreateContextMenuListener(this);
                toggle.setOnLongClickListener(new ToggleLongClickListener(this, toggle, radiusEdit, 0));
                // Radius text changes go through an EditTextWatcher around a dispatcher with
                // selector 2, while completion and error-message changes each get a
                // ProblemEditListener on the same view model.
                TextChangeDispatcher radiusDispatcher = new TextChangeDispatcher(2, radiusViewModel);
                radiusEdit.addTextChangedListener(new EditTextWatcher(radiusDispatcher, radiusEdit));
                radiusEdit.setOnEditTextCompletedListener(new ProblemEditListener(radiusViewModel));
                radiusEdit.setOnErrorMessageChangeListener(new ProblemEditListener(radiusViewModel));
                VertexThetaViewModel thetaViewModel = typedHolder.secondary;
                ToggleCheckedListener thetaCheckedListener = new ToggleCheckedListener(3, thetaViewModel);
                ToggleButtonOrigin thetaToggle = row.thetaToggle;
                thetaToggle.setOnCheckedChangeListener(thetaCheckedListener);
                EditTextComplete thetaEdit = row.thetaEdit;
                thetaToggle.setOnClickListener(new ToggleCheckListener(thetaToggle, thetaViewModel, thetaEdit, this, 1));
                thetaToggle.setOnCreateContextMenuListener(this);
                thetaToggle.setOnLongClickListener(new ToggleLongClickListener(this, thetaToggle, thetaEdit, 1));
                // Angle fields use selector 1 for degrees, 2 for minutes and 0 for seconds, and
                // each field reuses its number for its SolveEditListener and ValueChangeListener.
                ResultSetter thetaHandler = new ResultSetter(thetaViewModel, 1);
                thetaEdit.addTextChangedListener(new EditTextWatcher(thetaHandler, thetaEdit));
                EditTextComplete minutesEdit = row.minutesEdit;
                EditTextComplete secondsEdit = row.secondsEdit;
                // Each completion listener is given the other two angle edits of the row: degrees
                // get minutes and seconds, minutes get degrees and seconds, seconds get degrees
                // and minutes.
                thetaEdit.setOnEditTextCompletedListener(new SolveEditListener(thetaViewModel, minutesEdit, secondsEdit, 1));
                thetaEdit.setOnErrorMessageChangeListener(new ValueChangeListener(thetaViewModel, 1));
                ResultSetter minutesHandler = new ResultSetter(thetaViewModel, 2);
                minutesEdit.addTextChangedListener(new EditTextWatcher(minutesHandler, minutesEdit));
                minutesEdit.setOnEditTextCompletedListener(new SolveEditListener(thetaViewModel, thetaEdit, secondsEdit, 2));
                minutesEdit.setOnErrorMessageChangeListener(new ValueChangeListener(thetaViewModel, 2));
                ResultSetter secondsHandler = new ResultSetter(thetaViewModel, 0);
                secondsEdit.addTextChangedListener(new EditTextWatcher(secondsHandler, secondsEdit));
                secondsEdit.setOnEditTextCompletedListener(new SolveEditListener(thetaViewModel, thetaEdit, minutesEdit, 0));
                secondsEdit.setOnErrorMessageChangeListener(new ValueChangeListener(thetaViewModel, 0));
            }
        } else {
            App app = App.instance;
        }
        // Center rows get their listeners from bindCenterListeners, which uses focus and
        // value-change listeners rather than the text watchers used for vertex rows.
        bindCenterListeners(getFirstRow(), getViewModel().centroid);
        bindCenterListeners(getSecondRow(), getViewModel().orthocenter);
        bindCenterListeners(getThirdRow(), getViewModel().incenter);
        bindCenterListeners(getFourthRow(), getViewModel().circumcenter);

        // One RADIUS handler instance is shared by every radius field, vertex and center alike.
        FieldInputHandler radiusHandler = FieldInputHandler.RADIUS;
        VertexRow[] rows = getRows();
        for (VertexRow rowViews : rows) {
            EditTextComplete radiusEdit = rowViews.radiusEdit;
            App app = App.instance;
            radiusEdit.setValidation(ViewUtils.getValidateMsgNumeric(), radiusHandler);
        }
        PointsViewModel pointsViewModel = getViewModel();
        App app = App.instance;
        int rowCount = getRows().length;
        TypedHolder<VertexRadiusViewModel, VertexThetaViewModel>[] holders = pointsViewModel.vertexViewModels;
        int holderCount = holders.length;
        int length = getRows().length;
        // Angle validation for vertex rows; each row takes the unitsSource of the theta view model
        // at the same position.
        for (; index < length; index++) {
            MutableLiveData unitSource = holders[index].secondary.unitsSource;
            VertexRow rowViews = getRows()[index];
            configureThetaInputs(unitSource, rowViews.thetaEdit, rowViews.minutesEdit, rowViews.secondsEdit);
        }
        // Each center row gets the same radius and angle validation, using that center's own theta
        // unitsSource.
        EditTextComplete firstRadiusEdit = getFirstRow().radiusEdit;
        App app2 = App.instance;
        firstRadiusEdit.setValidation(ViewUtils.getValidateMsgNumeric(), radiusHandler);
        configureThetaInputs(getViewModel().centroid.thetaViewModel.unitsSource, getFirstRow().thetaEdit,
                getFirstRow().minutesEdit, getFirstRow().secondsEdit);
        getSecondRow().radiusEdit.setValidation(ViewUtils.getValidateMsgNumeric(), radiusHandler);
        configureThetaInputs(getViewModel().orthocenter.thetaViewModel.unitsSource, getSecondRow().thetaEdit,
                getSecondRow().minutesEdit, getSecondRow().secondsEdit);
        getThirdRow().radiusEdit.setValidation(ViewUtils.getValidateMsgNumeric(), radiusHandler);
        configureThetaInputs(getViewModel().incenter.thetaViewModel.unitsSource, getThirdRow().thetaEdit,
                getThirdRow().minutesEdit, getThirdRow().secondsEdit);
        getFourthRow().radiusEdit.setValidation(ViewUtils.getValidateMsgNumeric(), radiusHandler);
        configureThetaInputs(getViewModel().circumcenter.thetaViewModel.unitsSource, getFourthRow().thetaEdit,
                getFourthRow().minutesEdit, getFourthRow().secondsEdit);
        // Runs last, once every field of the new view is wired, so the class-wide static reference
        // in EditTextComplete no longer holds any edit from before this point.
        EditTextComplete.activeInstance = null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // The fragment manager checks that the super call was made.
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so the observers attached there already
        // listen when values are restored here; a null bundle means a fresh start and nothing is
        // restored.
        if (savedInstanceState != null) {
            PointsViewModel pointsViewModel = getViewModel();
            for (TypedHolder<VertexRadiusViewModel, VertexThetaViewModel> holder : pointsViewModel.vertexViewModels) {
                VertexRadiusViewModel radiusViewModel = holder.primary;
                SavedStateHandle savedStateHandle = radiusViewModel.savedState;
                String valueStr = (String) savedStateHandle.get(radiusViewModel.valueKey);
                // A missing entry comes back null and is skipped, and the text is also skipped
                // while the view model reports it is updating; toString on a String returns the
                // same text.
                if (valueStr != null && !radiusViewModel.updating) {
                    radiusViewModel.radiusCoordinate.valueText.setValue(valueStr.toString());
                }

                // The origin is applied after the text, with false as the second argument, and
                // only when one was saved.
                Origin origin = (Origin) savedStateHandle.get(radiusViewModel.originKey);
                if (origin != null) {
                    radiusViewModel.applyOrigin(origin, false);
                }
                VertexThetaViewModel thetaViewModel = holder.secondary;
                // The theta view model restores its own fields, mirroring its saveState call in
                // onSaveInstanceState.
                thetaViewModel.restoreState();
            }
            // Centers repeat the vertex restore in the order they were saved: centroid,
            // orthocenter, incenter, circumcenter.
            PolarViewModels centroid = pointsViewModel.centroid;
            RadiusViewModel radiusViewModel = centroid.radiusViewModel;
            SavedStateHandle savedStateHandle2 = radiusViewModel.savedState;
            String valueStr2 = (String) savedStateHandle2.get(radiusViewModel.valueKey);
            if (valueStr2 != null && !radiusViewModel.updating) {
                radiusViewModel.radiusCoordinate.valueText.setValue(valueStr2.toString());
            }

            Origin origin2 = (Origin) savedStateHandle2.get(radiusViewModel.originKey);
            if (origin2 != null) {
                radiusViewModel.applyOrigin(origin2, false);
            }
            ThetaViewModel thetaViewModel2 = centroid.thetaViewModel;
            thetaViewModel2.restoreState();
            PolarViewModels orthocenter = pointsViewModel.orthocenter;
            RadiusViewModel radiusViewModel2 = orthocenter.radiusViewModel;
            SavedStateHandle savedStateHandle3 = radiusViewModel2.savedState;
            String valueStr3 = (String) savedStateHandle3.get(radiusViewModel2.valueKey);
            if (valueStr3 != null && !radiusViewModel2.updating) {
                radiusViewModel2.radiusCoordinate.valueText.setValue(valueStr3.toString());
            }

            Origin origin3 = (Origin) savedStateHandle3.get(radiusViewModel2.originKey);
            if (origin3 != null) {
                radiusViewModel2.applyOrigin(origin3, false);
            }
            ThetaViewModel thetaViewModel3 = orthocenter.thetaViewModel;
            thetaViewModel3.restoreState();
            PolarViewModels incenter = pointsViewModel.incenter;
            RadiusViewModel radiusViewModel3 = incenter.radiusViewModel;
            SavedStateHandle savedStateHandle4 = radiusViewModel3.savedState;
            String valueStr4 = (String) savedStateHandle4.get(radiusViewModel3.valueKey);
            if (valueStr4 != null && !radiusViewModel3.updating) {
                radiusViewModel3.radiusCoordinate.valueText.setValue(valueStr4.toString());
            }

            Origin origin4 = (Origin) savedStateHandle4.get(radiusViewModel3.originKey);
            if (origin4 != null) {
                radiusViewModel3.applyOrigin(origin4, false);
            }
            ThetaViewModel thetaViewModel4 = incenter.thetaViewModel;
            thetaViewModel4.restoreState();
            PolarViewModels circumcenter = pointsViewModel.circumcenter;
            RadiusViewModel radiusViewModel4 = circumcenter.radiusViewModel;
            SavedStateHandle savedStateHandle5 = radiusViewModel4.savedState;
            String valueStr5 = (String) savedStateHandle5.get(radiusViewModel4.valueKey);
            if (valueStr5 != null && !radiusViewModel4.updating) {
                radiusViewModel4.radiusCoordinate.valueText.setValue(valueStr5.toString());
            }

            Origin origin5 = (Origin) savedStateHandle5.get(radiusViewModel4.originKey);
            if (origin5 != null) {
                radiusViewModel4.applyOrigin(origin5, false);
            }
            ThetaViewModel thetaViewModel5 = circumcenter.thetaViewModel;
            thetaViewModel5.restoreState();
        }
    }

    /**
     * Wires one center row to its PolarViewModels: the toggle's checked listener gets the whole
     * pair, the radius edit the radius view model, and the three angle edits the theta view model.
     * Center edits use focus listeners and addValueChangeListener where vertex rows use text
     * watchers.
     */
    public final void bindCenterListeners(PolarInput row, PolarViewModels vm) {
        ToggleButtonOrigin toggle = row.originToggle;
        RadiusViewModel radiusViewModel = vm.radiusViewModel;
        toggle.setOnCheckedChangeListener(new ToggleCheckedListener(2, vm));
        EditTextComplete edit;
        EditTextComplete thetaEdit;
        // The click listener is given both the radius and degree edits along with the view-model
        // pair.
        toggle.setOnClickListener(new ToggleClickListener2(toggle, vm, edit = row.radiusEdit, this, thetaEdit = row.thetaEdit));
        edit.setOnFocusChangeListener(new InputFocusListener(2, radiusViewModel));
        edit.addValueChangeListener(new TextChangeDispatcher(1, radiusViewModel));
        edit.setOnEditTextCompletedListener(new EditInputListener(radiusViewModel));
        edit.setOnErrorMessageChangeListener(new EditInputListener(radiusViewModel));
        ThetaViewModel thetaViewModel;
        // Selectors differ between listener types for one field: degrees use 1 for focus but 2 for
        // value, completion and error; minutes use 2 then 0; seconds 0 then 1. Keep each
        // listener's number when editing.
        thetaEdit.setOnFocusChangeListener(new FocusListener(thetaViewModel = vm.thetaViewModel, 1));
        thetaEdit.addValueChangeListener(new FlagSetter(thetaViewModel, 2));
        EditTextComplete minutesEdit;
        EditTextComplete secondsEdit;
        // As with vertex rows, each completion listener receives the other two angle edits of the
        // row.
        thetaEdit.setOnEditTextCompletedListener(new EditFocusListener(thetaViewModel, minutesEdit = row.minutesEdit,
                secondsEdit = row.secondsEdit, 2));
        thetaEdit.setOnErrorMessageChangeListener(new EditTextChangeListener(thetaViewModel, 2));
        minutesEdit.setOnFocusChangeListener(new FocusListener(thetaViewModel, 2));
        minutesEdit.addValueChangeListener(new FlagSetter(thetaViewModel, 0));
        minutesEdit.setOnEditTextCompletedListener(new EditFocusListener(thetaViewModel, thetaEdit, secondsEdit, 0));
        minutesEdit.setOnErrorMessageChangeListener(new EditTextChangeListener(thetaViewModel, 0));
        secondsEdit.setOnFocusChangeListener(new FocusListener(thetaViewModel, 0));
        secondsEdit.addValueChangeListener(new FlagSetter(thetaViewModel, 1));
        secondsEdit.setOnEditTextCompletedListener(new EditFocusListener(thetaViewModel, thetaEdit, minutesEdit, 1));
        secondsEdit.setOnErrorMessageChangeListener(new EditTextChangeListener(thetaViewModel, 1));
        toggle.setOnCreateContextMenuListener(this);
        // Long click is given the radius and degree edits plus the toggle; the fragment handles
        // the context menu, as for vertex rows.
        toggle.setOnLongClickListener(new ReflectLongClickListener(edit, thetaEdit, this, toggle));
    }

    /**
     * Attaches one center's LiveData to its row for the view lifecycle: combined feeds the row
     * through OriginToggleSetter, radius text comes from originResult and textResult2, the length
     * label from units and the angle label from unitsSource.
     */
    public final void observeCenter(PolarInput row, PolarViewModels vm) {
        MutableLiveData combined = vm.combined;
        combined.observe(getViewLifecycleOwner(), (new OriginToggleSetter(row, 0))::invoke);
        EditTextComplete edit = row.radiusEdit;
        RadiusViewModel radiusViewModel = vm.radiusViewModel;
        MutableLiveData originResult = radiusViewModel.originResult;
        // Two sources write to the radius edit through TextFieldSetter selectors 0 and 1, and two
        // to the degree edit with 2 and 3, one selector per source.
        originResult.observe(getViewLifecycleOwner(), (new TextFieldSetter(edit, 0))::invoke);
        radiusViewModel.units.observe(getViewLifecycleOwner(), (new TextViewObserver(row.primaryLabel, 0))::invoke);
        radiusViewModel.textResult2.observe(getViewLifecycleOwner(), (new TextFieldSetter(edit, 1))::invoke);
        ThetaViewModel thetaViewModel = vm.thetaViewModel;
        MutableLiveData thetaText = thetaViewModel.originResult;
        EditTextComplete thetaEdit;
        thetaText.observe(getViewLifecycleOwner(), (new TextFieldSetter(thetaEdit = row.thetaEdit, 2))::invoke);
        thetaViewModel.unitsSource.observe(getViewLifecycleOwner(), (new TextViewObserver(row.thetaLabel, 1))::invoke);
        // Minutes and seconds results are handed to the row object through OriginToggleSetter with
        // selectors 1 and 2, not to a text setter.
        thetaViewModel.minutesResult.observe(getViewLifecycleOwner(), (new OriginToggleSetter(row, 1))::invoke);
        thetaViewModel.secondsResult.observe(getViewLifecycleOwner(), (new OriginToggleSetter(row, 2))::invoke);
        thetaViewModel.textResult2.observe(getViewLifecycleOwner(), (new TextFieldSetter(thetaEdit, 3))::invoke);
    }

    /**
     * Adapts one row to the current units: sets the length label, gives the degree edit weight 1
     * only when it is the sole angle field, and sets its keyboard action, input type and maximum
     * length. When minutes are shown the minutes edit gets the same treatment, with length and
     * hint chosen by whether seconds follow; the seconds edit is left as it is.
     */
    public final void configureRow(TextView unitLabel, EditTextComplete thetaEdit, EditTextComplete minutesEdit) {
        App app = App.instance;
        SettingsStore settings = ViewUtils.getApp().getSettings();
        unitLabel.setText(settings.getLengthUnit().label);
        UnitSelection unitSelection = settings.getUnitSelection();
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        boolean hasSeconds = TriangleMath.isDmsExact(unitSelection);
        boolean hasMinutes = TriangleMath.isDmsFamily(unitSelection);
        float thetaWeight = !hasMinutes && !hasSeconds ? 1.0F : 0.0F;
        // New TableRow params keep the current width and height and replace only the weight.
        thetaEdit.setLayoutParams(new TableRow.LayoutParams(thetaEdit.getLayoutParams().width,
                thetaEdit.getLayoutParams().height, thetaWeight));
        // IME_ACTION_NEXT when another field follows, otherwise IME_ACTION_DONE
        int imeOptions = hasMinutes ? 5 : 6;
        // Signed number; decimal only when it is the last field
        int inputType = (hasMinutes ? 0 : 8192) | 0x1002;
        // Example: degrees only gives weight 1, DONE and type 0x3002 with decimals allowed; with
        // minutes shown the degree edit gets weight 0, NEXT and 0x1002, so whole degrees only.
        InputFilter.LengthFilter[] filters = new InputFilter.LengthFilter[1];
        int[] thetaMaxLengths = getResources().getIntArray(2130903054);
        AngleUnit[] angleUnits = AngleUnit.VALUES;
        // The array resource is indexed by the unit's ordinal, so it needs an entry for every
        // value unitOrdinal can return; a shorter array throws ArrayIndexOutOfBoundsException
        // here.
        int maxLength = thetaMaxLengths[TriangleMath.unitOrdinal(unitSelection.unit)];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        thetaEdit.setImeOptions(imeOptions);
        thetaEdit.setDefaultInputType(inputType);
        thetaEdit.setFilters(filters);
        if (hasMinutes) {
            // Minutes get weight 1 and DONE when they are the last field, otherwise NEXT; the type
            // is 0x2002 when last and 2 otherwise, without the signed bit the degree field
            // carries.
            float minutesWeight = !hasSeconds ? 1.0F : 0.0F;
            minutesEdit.setLayoutParams(new TableRow.LayoutParams(minutesEdit.getLayoutParams().width,
                    minutesEdit.getLayoutParams().height, minutesWeight));
            int minutesImeOptions = hasSeconds ? 5 : 6;
            int minutesInputType = (hasSeconds ? 0 : 8192) | 2;
            // The length limit and the hint each come from one of two resources chosen by whether
            // seconds follow, so the minutes field can differ in both between the two layouts.
            int maxLengthId = hasSeconds ? 2131361840 : 2131361839;
            InputFilter.LengthFilter[] minutesFilters = new InputFilter.LengthFilter[1];
            int minutesMaxLength = getResources().getInteger(maxLengthId);
            minutesFilters[0] = new InputFilter.LengthFilter(minutesMaxLength);
            String minutesHint = getString(hasSeconds ? 2131886182 : 2131886181);
            minutesEdit.setImeOptions(minutesImeOptions);
            minutesEdit.setDefaultInputType(minutesInputType);
            minutesEdit.setFilters(minutesFilters);
            minutesEdit.setHint(minutesHint);
        }
    }
}
