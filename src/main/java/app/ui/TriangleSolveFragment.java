/*
 * Runs a triangle-solving screen: three sides, three angles (a theta field with optional minutes
 * and seconds fields), three altitudes, a perimeter and an area, all backed by one
 * TriangleViewModel4. The constructor sets up the views and the view model to be fetched lazily.
 * onCreate copies values saved in each sub-model's SavedStateHandle back into the models.
 * onViewCreated then binds LiveData observers and input listeners row by row, and onResume applies
 * the current settings to input types, hints, length limits and table columns. onSaveInstanceState
 * writes current model values into the same handles under the same keys. validateRow re-checks one
 * angle row as a whole, and showAnchorMenu opens a popup on an unchecked toggle.
 */
package app.ui;

import app.lazy.LazyValue;
import runtime.Checks;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Observer;

import app.analyze.AltitudeViewModel;
import app.analyze.AnalyzeViewModel;
import app.analyze.AngleViewModel;
import app.analyze.OriginState;
import app.analyze.SideViewModel;
import app.analyze.TriangleStateViewModel;
import app.analyze.TriangleViewModel4;
import kotlin.LazyKt;
import app.focus.InputFocusListener;
import app.geometry.AngleUnit;
import app.geometry.Classification;
import app.geometry.CoordinateId;
import app.geometry.EmptyAngle;
import app.geometry.FirstSideInput;
import app.geometry.LengthUnit;
import app.geometry.SecondSideInput;
import app.geometry.SolutionHolder;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import app.listener.ErrorMessageListener;
import model.Origin;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.appcompat.widget.PopupMenu;
import app.settings.SettingsStore;
import app.toggle.ToggleCheckedListener;
import app.triangle.EditTextWatcher;
import app.triangle.TextChangeDispatcher;
import app.zalterel.math.ViewUtils;
import androidx.lifecycle.ViewModelLazy;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.AreaState;
import com.lanledex.zalterel.repository.PerimeterState;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOblique;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class TriangleSolveFragment extends Fragment {
    public static final int[] sideAngleIds = {2131296963, 2131296964, 2131296965};
    public static final int[] sideAngleHintIds = {2131296557, 2131296558, 2131296559};
    public static final int[] sideLengthIds = {2131297143, 2131297144, 2131297145};
    public static final int[] sideLengthHintIds = {2131296954, 2131296955, 2131296956};
    public static final int[] altitudeIds = {2131296465, 2131296468, 2131296471};
    public static final int[] perimeterIds = {2131297062, 2131297065, 2131297068};
    public static final int[] areaIds = {2131296463, 2131296466, 2131296469};
    public static final int[] areaHintIds = {2131296464, 2131296467, 2131296470};
    /**
     * angleLabelIds and angleInputIds list their ids in descending numeric order, and originIds
     * out of numeric order, so position in each array, not numeric order, decides which id comes
     * first.
     */
    public static final int[] angleLabelIds = {2131297119, 2131297118, 2131297117};
    public static final int[] angleInputIds = {2131296984, 2131296983, 2131296982};
    public static final int[] originIds = {2131297095, 2131297097, 2131297096};
    public static final int[] originGroupIds = {2131296820, 2131296822, 2131296821};
    public static final int[] obliqueIds = {2131297092, 2131297093, 2131297094};
    public static final int[] angleButtonIds = {2131296817, 2131296818, 2131296819};
    public static final int[] sideInputIds = {2131296951, 2131296952, 2131296953};
    public static final int[] sideOriginIds = {2131296460, 2131296461, 2131296462};
    public static final int[] sideOriginGroupIds = {2131297033, 2131297034, 2131297035};
    /**
     * Resolved on the first getViewModel call; the constructor supplies its class, store, factory
     * and extras producers.
     */
    public final ViewModelLazy triangleViewModel;

    /**
     * Each of these fields holds a LazyValue, some typed only as kotlin Lazy, so the lookup it
     * wraps does not run until getValue is first called.
     */
    public final LazyValue tableLayoutSideAngleLazy;
    public final LazyValue sideLabelLazy;
    public final LazyValue toggleOriginsLazy;
    public final LazyValue sideEditsLazy;
    public final Lazy lengthLabelsLazy;
    public final LazyValue angleLabelLazy;
    public final LazyValue sideOriginsLazy;
    public final LazyValue primaryEditsLazy;
    public final Lazy unitLabelsLazy;
    public final LazyValue secondaryEditsLazy;
    public final LazyValue tertiaryEditsLazy;
    public final Lazy angleLabelsLazy;
    public final LazyValue toggleButtonsLazy;
    public final Lazy validateRowLazy;
    public final LazyValue originLabelLazy;
    public final LazyValue obliqueButtonLazy;
    public final Lazy angleRowLazy;
    public final LazyValue sideRowLazy;
    public final LazyValue radioButtonsLazy;
    public final LazyValue angleRadioLazy;
    public final LazyValue angleButtonsLazy;
    public final LazyValue labelTwoLazy;
    public final Lazy labelOneLazy;
    public final LazyValue obliqueOriginsLazy;
    public final LazyValue altitudeEditsLazy;
    public final Lazy altitudeLabelLazy;
    public final LazyValue originToggleLazy;
    public final LazyValue perimeterEditLazy;
    public final LazyValue sideLabelTwoLazy;
    public final LazyValue areaToggleLazy;
    public final LazyValue areaEditLazy;
    public final LazyValue unitLabelLazy;
    public final LazyValue groupLazy;

    public TriangleSolveFragment() {
        // The view model owner comes from a kotlin lazy over OwnerProducer, so it is not computed
        // until the view model is first requested. ViewModelLazy takes the class, store producer,
        // factory producer and extras producer in that order. Here getter supplies the store,
        // provider the factory and getter1 the creation extras, all derived from the one shared
        // ownerLazy.
        ModelSupplier modelSupplier = new ModelSupplier(4, this);
        Lazy ownerLazy = LazyKt.lazy(new OwnerProducer(modelSupplier, 1));
        KClass kClass = Reflection.getOrCreateKotlinClass(TriangleViewModel4.class);
        LazyViewModelGetter getter = new LazyViewModelGetter(ownerLazy, 2);
        LazyViewModelGetter getter1 = new LazyViewModelGetter(ownerLazy, 3);
        OwnerStoreProvider provider = new OwnerStoreProvider(this, ownerLazy, 1);
        triangleViewModel = new ViewModelLazy(kClass, getter, provider, getter1);

        // Each lookup is built from this fragment and a number, and nothing runs until its lazy is
        // read; the getters below cast the result, so the lookup paired with each field must
        // produce the type that getter casts to.
        ViewFinder2 finder = new ViewFinder2(this, 14);
        tableLayoutSideAngleLazy = new LazyValue(finder);
        ViewFinder2 finder1 = new ViewFinder2(this, 22);
        sideLabelLazy = new LazyValue(finder1);
        ViewFinder2 finder3 = new ViewFinder2(this, 29);
        toggleOriginsLazy = new LazyValue(finder3);
        ViewFinder2 finder4 = new ViewFinder2(this, 6);
        sideEditsLazy = new LazyValue(finder4);
        ViewFinder2 finder5 = new ViewFinder2(this, 24);
        lengthLabelsLazy = new LazyValue(finder5);
        ViewFinder2 finder6 = new ViewFinder2(this, 17);
        angleLabelLazy = new LazyValue(finder6);
        ViewFinder2 finder7 = new ViewFinder2(this, 26);
        sideOriginsLazy = new LazyValue(finder7);
        ViewFinder2 finder8 = new ViewFinder2(this, 3);
        primaryEditsLazy = new LazyValue(finder8);
        ViewFinder2 finder9 = new ViewFinder2(this, 18);
        unitLabelsLazy = new LazyValue(finder9);
        ViewFinder2 finder10 = new ViewFinder2(this, 1);
        secondaryEditsLazy = new LazyValue(finder10);
        ViewFinder2 finder11 = new ViewFinder2(this, 2);
        tertiaryEditsLazy = new LazyValue(finder11);
        ViewFinder2 finder12 = new ViewFinder2(this, 21);
        angleLabelsLazy = new LazyValue(finder12);
        // Three lazies use ToggleViewLookup instead of ViewFinder2, with numbers 1, 2 and 0;
        // validateRowLazy is later read as a ViewSwitcher and obliqueButtonLazy as a
        // ToggleButtonOblique.
        ToggleViewLookup lookup = new ToggleViewLookup(this, 1);
        toggleButtonsLazy = new LazyValue(lookup);
        ToggleViewLookup lookup1 = new ToggleViewLookup(this, 2);
        validateRowLazy = new LazyValue(lookup1);
        ViewFinder2 finder13 = new ViewFinder2(this, 10);
        originLabelLazy = new LazyValue(finder13);
        ToggleViewLookup lookup3 = new ToggleViewLookup(this, 0);
        obliqueButtonLazy = new LazyValue(lookup3);
        ViewFinder2 finder14 = new ViewFinder2(this, 20);
        angleRowLazy = new LazyValue(finder14);
        ViewFinder2 finder15 = new ViewFinder2(this, 13);
        sideRowLazy = new LazyValue(finder15);
        ViewFinder2 finder16 = new ViewFinder2(this, 12);
        radioButtonsLazy = new LazyValue(finder16);
        ViewFinder2 finder17 = new ViewFinder2(this, 19);
        angleRadioLazy = new LazyValue(finder17);
        ViewFinder2 finder18 = new ViewFinder2(this, 11);
        angleButtonsLazy = new LazyValue(finder18);
        ViewFinder2 finder19 = new ViewFinder2(this, 8);
        labelTwoLazy = new LazyValue(finder19);
        ViewFinder2 finder20 = new ViewFinder2(this, 9);
        labelOneLazy = new LazyValue(finder20);
        ViewFinder2 finder21 = new ViewFinder2(this, 25);
        obliqueOriginsLazy = new LazyValue(finder21);
        ViewFinder2 finder22 = new ViewFinder2(this, 0);
        altitudeEditsLazy = new LazyValue(finder22);
        ViewFinder2 finder23 = new ViewFinder2(this, 15);
        altitudeLabelLazy = new LazyValue(finder23);
        ViewFinder2 finder24 = new ViewFinder2(this, 28);
        originToggleLazy = new LazyValue(finder24);
        ViewFinder2 finder25 = new ViewFinder2(this, 5);
        perimeterEditLazy = new LazyValue(finder25);
        ViewFinder2 finder26 = new ViewFinder2(this, 23);
        sideLabelTwoLazy = new LazyValue(finder26);
        ViewFinder2 finder27 = new ViewFinder2(this, 27);
        areaToggleLazy = new LazyValue(finder27);
        ViewFinder2 finder28 = new ViewFinder2(this, 4);
        areaEditLazy = new LazyValue(finder28);
        ViewFinder2 finder29 = new ViewFinder2(this, 16);
        unitLabelLazy = new LazyValue(finder29);
        ViewFinder2 finder30 = new ViewFinder2(this, 7);
        groupLazy = new LazyValue(finder30);
    }

    /**
     * Shows the origin popup menu anchored to an unchecked button.
     * Returns whether the menu was shown.
     */
    public static boolean showAnchorMenu(ToggleButton button, EditTextComplete complete) {
        // A checked button gets no popup, and false is returned before anything is built.
        if (button.isChecked()) {
            return false;
        }

        Context context = button.getContext();
        PopupMenu helper = new PopupMenu(context, button);
        Menu menu = helper.getMenu();
        // The menu resource is inflated into the popup's own Menu, so the findItem lookup below
        // searches that inflated menu.
        helper.getMenuInflater().inflate(2131623936, menu);
        // Icons are shown in the popup as well.
        helper.setForceShowIcon(true);
        // One inflated item is hidden for this popup; findItem must find it, since its result is
        // used without a null check.
        menu.findItem(2131296458).setVisible(false);
        // The listener is given the edit field and the button together with the number 2, so a
        // chosen item can act on both.
        helper.setOnMenuItemClickListener(new InputTypeMenuListener(complete, button, 2));
        // show returns at once and the choice arrives later through the listener, so true means
        // only that the popup was opened.
        helper.show();
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would try to add it twice.
        View view = inflater.inflate(2131492927, container, false);
        if (view == null) {
            App instance = App.instance;
        }
        return view;
    }

    /**
     * Writes the current ViewModel values into their saved state handles.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Values go into each sub-model's SavedStateHandle rather than into the bundle; onCreate
        // reads them back from the same handles by the same keys, so a key changed here has to
        // change there too.
        TriangleViewModel4 viewModel = getViewModel();

        // Each side saves its origin and its formatted text; onCreate writes that text back into
        // sideRepo.valueText.
        SideViewModel[] sides = viewModel.sideInputs;
        for (SideViewModel side : sides) {
            Origin origin = (Origin) side.originData.getValue();
            SavedStateHandle stateHandle = side.savedStateHandle;
            stateHandle.set(side.originKey, origin);
            stateHandle.set(side.lengthKey, (String) side.formattedText.getValue());
        }

        // Theta, minutes and seconds are all saved even when the unit selection hides minutes or
        // seconds, so hidden parts keep their text across recreation.
        for (AngleViewModel angle : viewModel.angleInputs) {
            Origin origin = (Origin) angle.origin.getValue();
            SavedStateHandle stateHandle = angle.savedStateHandle;
            stateHandle.set(angle.originKey, origin);
            stateHandle.set(angle.thetaKey, (String) angle.thetaText.getValue());
            stateHandle.set(angle.minutesKey, (String) angle.minutesText.getValue());
            stateHandle.set(angle.secondsKey, (String) angle.secondsText.getValue());
        }

        TriangleStateViewModel stateVm = viewModel.resetState;
        // The oblique flag is read from resetState.origin and saved under a fixed key; onCreate
        // restores it into TriangleRepository.typedHolder.primary, not back into resetState.
        Boolean b1 = (Boolean) stateVm.origin.getValue();
        ((SavedStateHandle) stateVm.savedState).set("KEY_ANALYZESAVIEWMODEL_OBLIQUE_CHECKED_AAO_VISIBLE", b1);

        // The apex origin and category use fixed keys; on restore the origin goes to
        // TriangleRepository.aaoState.origin and the category to apex.state.category.
        OriginState apex = viewModel.apexState;
        Origin apexOrigin = (Origin) apex.origin.getValue();
        SavedStateHandle handle2 = apex.savedStateHandle;
        handle2.set("KEY_ANALYZESAVIEWMODEL_AAO_ORIGIN", apexOrigin);
        handle2.set("KEY_ANALYZESAVIEWMODEL_AAO_CATEGORY", (Classification) apex.state.category.getValue());

        AltitudeViewModel[] altitudes = viewModel.altitudeInputs;
        // Each altitude saves its origin and heightText; onCreate writes the height back into
        // altitude.state.valueText.
        for (AltitudeViewModel altitude : altitudes) {
            Origin origin = (Origin) altitude.origin.getValue();
            SavedStateHandle stateHandle = altitude.savedStateHandle;
            stateHandle.set(altitude.originKey, origin);
            stateHandle.set(altitude.heightKey, (String) altitude.heightText.getValue());
        }

        // The perimeter saves its origin source and formatted text under its own originKey and
        // lengthKey, the same pattern the area follows below.
        AnalyzeViewModel perimeterState = viewModel.perimeterState;
        Origin perimeterOrigin = (Origin) perimeterState.originSource.getValue();
        SavedStateHandle perimeterHandle = perimeterState.savedStateHandle;
        perimeterHandle.set(perimeterState.originKey, perimeterOrigin);
        perimeterHandle.set(perimeterState.lengthKey, (String) perimeterState.formattedText.getValue());

        AnalyzeViewModel areaState = viewModel.areaState;
        // The area origin is saved under originKey like the perimeter's; onCreate reads that same
        // key.
        Origin areaOrigin = (Origin) areaState.originSource.getValue();
        SavedStateHandle areaHandle = areaState.savedStateHandle;
        areaHandle.set(areaState.originKey, areaOrigin);
        areaHandle.set(areaState.lengthKey, (String) areaState.formattedText.getValue());
    }

    /**
     * Applies the current settings to the table layout and to the input types,
     * lengths and hints of the edit fields.
     */
    @Override
    public final void onResume() {
        // Runs on every resume, so settings changed while the fragment was paused take effect on
        // return; every step below recomputes from the settings store and overwrites what an
        // earlier resume set.
        super.onResume();

        App instance = App.instance;
        SettingsStore store = ViewUtils.getApp().getSettings();

        // A length unit of NONE collapses column 2 of the table here and, further down, hides the
        // unit group.
        LengthUnit displayMode = store.getLengthUnit();
        boolean compact = displayMode == LengthUnit.NONE;

        TableLayout sidesTable = getTableLayoutSideAngle();
        Checks.checkNotNullExpressionValue(sidesTable, "tableLayoutSideAngle");
        ViewUtils.setColumnCollapsed(sidesTable, 2, compact);

        // 0x2002 is a decimal number input, 0x1000 adds the sign flag
        boolean allowNegative = store.isZeroAllowed();
        // The sign flag and the signed hint both need isZeroAllowed and isNegativeSideAllowed to
        // be true. For example, with zero allowed but negative sides off, signFlag is 0 and
        // inputType is plain 0x2002, so the keyboard offers no minus sign.
        boolean negativeSides = store.isNegativeSideAllowed();
        int signFlag = (allowNegative && negativeSides) ? 0x1000 : 0;
        int hintStringId = allowNegative && negativeSides ? 2131886200 : 2131886186;
        String hintText = getString(hintStringId);
        Checks.checkNotNullExpressionValue(hintText, "getString(hintSide)");

        int inputType = signFlag | 0x2002;
        // Every side field gets the same input type and hint.
        for (EditTextComplete complete : getSideEdits()) {
            complete.setDefaultInputType(inputType);
            complete.setHint(hintText);
        }

        App instance2 = App.instance;
        App app = ViewUtils.getApp();
        UnitSelection unitSelection = app.getSettings().getUnitSelection();
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        // hasSeconds comes from isDmsExact and hasMinutes from isDmsFamily. The booleans below
        // split every selection into exactly one case: seconds shown, minutes without seconds, or
        // degrees only.
        boolean hasSeconds = TriangleMath.isDmsExact(unitSelection);
        boolean hasMinutes = TriangleMath.isDmsFamily(unitSelection);

        boolean degreesOnly = !hasMinutes && !hasSeconds;
        boolean minutesWithoutSeconds = hasMinutes && !hasSeconds;

        // The column steps below keep exactly one of columns 4, 6 and 8 shrinkable and
        // stretchable: 8 when seconds are shown, 6 with minutes only, otherwise 4. Columns 6 and 7
        // collapse without minutes, and columns 8 and 9 collapse without seconds.
        TableLayout angleTable = getTableLayoutSideAngle();
        Checks.checkNotNullExpressionValue(angleTable, "tableLayoutSideAngle");
        boolean noSeconds = !hasSeconds;
        ViewUtils.setColumnCollapsed(angleTable, 9, noSeconds);

        angleTable = getTableLayoutSideAngle();
        Checks.checkNotNullExpressionValue(angleTable, "tableLayoutSideAngle");
        ViewUtils.setColumnShrinkable(angleTable, 8, hasSeconds);

        angleTable = getTableLayoutSideAngle();
        Checks.checkNotNullExpressionValue(angleTable, "tableLayoutSideAngle");
        ViewUtils.setColumnStretchable(angleTable, 8, hasSeconds);

        angleTable = getTableLayoutSideAngle();
        Checks.checkNotNullExpressionValue(angleTable, "tableLayoutSideAngle");
        ViewUtils.setColumnCollapsed(angleTable, 8, noSeconds);

        angleTable = getTableLayoutSideAngle();
        Checks.checkNotNullExpressionValue(angleTable, "tableLayoutSideAngle");
        boolean noMinutes = !hasMinutes;
        ViewUtils.setColumnCollapsed(angleTable, 7, noMinutes);

        angleTable = getTableLayoutSideAngle();
        Checks.checkNotNullExpressionValue(angleTable, "tableLayoutSideAngle");
        ViewUtils.setColumnShrinkable(angleTable, 6, minutesWithoutSeconds);

        angleTable = getTableLayoutSideAngle();
        Checks.checkNotNullExpressionValue(angleTable, "tableLayoutSideAngle");
        ViewUtils.setColumnStretchable(angleTable, 6, minutesWithoutSeconds);

        angleTable = getTableLayoutSideAngle();
        Checks.checkNotNullExpressionValue(angleTable, "tableLayoutSideAngle");
        ViewUtils.setColumnCollapsed(angleTable, 6, noMinutes);

        angleTable = getTableLayoutSideAngle();
        Checks.checkNotNullExpressionValue(angleTable, "tableLayoutSideAngle");
        ViewUtils.setColumnShrinkable(angleTable, 4, degreesOnly);

        angleTable = getTableLayoutSideAngle();
        Checks.checkNotNullExpressionValue(angleTable, "tableLayoutSideAngle");
        ViewUtils.setColumnStretchable(angleTable, 4, degreesOnly);

        // Theta fields take the whole row when neither minutes nor seconds are shown
        float weight = degreesOnly ? 1.0f : 0.0f;
        // Theta fields get weight 1 only in the degrees-only case. Each new TableRow.LayoutParams
        // carries over only the width and height of the field's old params.
        EditTextComplete[] completes = getPrimaryEdits();
        for (EditTextComplete entry : completes) {
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                    entry.getLayoutParams().width,
                    entry.getLayoutParams().height,
                    weight
            );
            entry.setLayoutParams(layoutParams);
        }

        // IME "next" when a minutes field follows, "done" otherwise
        int imeOption = hasMinutes ? 5 : 6;

        // Theta fields accept a sign only when isZeroAllowed and isNegativeAngleAllowed are both
        // true.
        boolean hasSign = app.getSettings().isZeroAllowed() && app.getSettings().isNegativeAngleAllowed();
        int thetaSignFlag = hasSign ? 0x1000 : 0;
        // Worked cases: signed with no minutes gives 0x1000 | 0x2000 | 2 = 0x3002, a signed
        // decimal number. Unsigned with minutes gives just 2, so the degree part takes no decimal
        // point when a minutes field follows it.
        int measureTypeFlag = thetaSignFlag | (hasMinutes ? 0 : 0x2000) | 2;

        int maxLength;
        // With minutes shown, the theta length limit is one integer resource chosen by sign.
        // Without minutes, it comes from an int array indexed by the unit's ordinal: if
        // unitOrdinal returns 2, limitsArray[2] is used, so that array needs an entry for every
        // ordinal unitOrdinal can return.
        if (hasMinutes) {
            int lengthResId = hasSign ? 2131361846 : 2131361847;
            maxLength = getResources().getInteger(lengthResId);
        } else {
            int[] limitsArray = getResources().getIntArray(2130903054);
            Checks.checkNotNullExpressionValue(limitsArray, "resources.getIntArray(R.\u2026ay.max_length_edit_theta)");
            AngleUnit[] formats = AngleUnit.VALUES;
            int formatIndex = TriangleMath.unitOrdinal(unitSelection.unit);
            maxLength = limitsArray[formatIndex];
        }

        // All theta fields share one filter array; setFilters replaces whatever filters a field
        // had, so this length limit becomes its only filter.
        InputFilter.LengthFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        int thetaHintResId = hasSign ? 2131886201 : 2131886203;
        String thetaHint = getString(thetaHintResId);
        Checks.checkNotNullExpressionValue(thetaHint, "getString(thetaHintStringId)");

        for (EditTextComplete complete : getPrimaryEdits()) {
            complete.setImeOptions(imeOption);
            complete.setDefaultInputType(measureTypeFlag);
            complete.setFilters(filters);
            complete.setHint(thetaHint);
        }

        // Minutes fields are reconfigured only when minutes are shown; when they are hidden, they
        // keep what an earlier resume set. Seconds fields are not configured in this method at
        // all.
        if (hasMinutes) {
            // Minutes never take a sign. With seconds shown they use action next and type 2, whole
            // numbers only; without seconds they end the row with done and type 0x2002, which
            // allows a decimal point.
            imeOption = hasSeconds ? 5 : 6;
            measureTypeFlag = (hasSeconds ? 0 : 0x2000) | 2;

            // The minutes length limit and hint also switch on hasSeconds, read from integer and
            // string resources.
            int minuteLimitId = hasSeconds ? 2131361840 : 2131361839;
            InputFilter.LengthFilter minuteFilter = new InputFilter.LengthFilter(getResources().getInteger(minuteLimitId));
            InputFilter.LengthFilter[] filters2 = {minuteFilter};

            int minuteHintId = hasSeconds ? 2131886182 : 2131886181;
            String minuteHint = getString(minuteHintId);
            Checks.checkNotNullExpressionValue(minuteHint, "getString(minutesHintStringId)");

            for (EditTextComplete complete : getSecondaryEdits()) {
                complete.setImeOptions(imeOption);
                complete.setDefaultInputType(measureTypeFlag);
                complete.setFilters(filters2);
                complete.setHint(minuteHint);
            }
        }

        App instance3 = App.instance;
        // This is the same NONE test as the column-2 collapse above, read again from settings;
        // GONE also removes the group's space from the layout.
        LengthUnit currentMode = ViewUtils.getApp().getSettings().getLengthUnit();
        boolean hideGroup = currentMode == LengthUnit.NONE;

        Group unitGroup = (Group) groupLazy.getValue();
        unitGroup.setVisibility(hideGroup ? View.GONE : View.VISIBLE);

        // Altitude fields follow the side rule, with isNegativeAltitudeAllowed in place of the
        // side setting.
        boolean allowNegativeAltitude = ViewUtils.getApp().getSettings().isZeroAllowed();
        boolean negativeAltitudes = ViewUtils.getApp().getSettings().isNegativeAltitudeAllowed();
        int altitudeHintResId = allowNegativeAltitude && negativeAltitudes ? 2131886187 : 2131886177;
        int altitudeSignFlag = allowNegativeAltitude && negativeAltitudes ? 0x1000 : 0;
        String altitudeHint = getString(altitudeHintResId);
        Checks.checkNotNullExpressionValue(altitudeHint, "getString(hintAltitude)");

        int altitudeInputMode = altitudeSignFlag | 0x2002;
        for (EditTextComplete complete : getAltitudeEdits()) {
            complete.setDefaultInputType(altitudeInputMode);
            complete.setHint(altitudeHint);
        }

        App instance4 = App.instance;
        // The perimeter uses the side setting, so it accepts a sign exactly when the side fields
        // do.
        boolean allowNegativePerimeter = ViewUtils.getApp().getSettings().isZeroAllowed();
        boolean negativePerimeterSides = ViewUtils.getApp().getSettings().isNegativeSideAllowed();
        int perimeterInputMode = 0x2002;

        if (allowNegativePerimeter && negativePerimeterSides) {
            perimeterInputMode = 0x1000 | 0x2002;
        }

        int perimeterHintResId = allowNegativePerimeter && negativePerimeterSides ? 2131886196 : 2131886183;
        String perimeterHint = getString(perimeterHintResId);
        Checks.checkNotNullExpressionValue(perimeterHint, "getString(hintPerimeter)");

        EditTextComplete perimeterEdit = getPerimeterInput();
        perimeterEdit.setDefaultInputType(perimeterInputMode);
        perimeterEdit.setHint(perimeterHint);

        // The area accepts a sign when zero is allowed and either sides or altitudes may be
        // negative. For example, zero allowed, negative sides off and negative altitudes on gives
        // 0x1000 | 0x2002 = 0x3002.
        boolean allowNegativeArea = ViewUtils.getApp().getSettings().isZeroAllowed();
        SettingsStore set = ViewUtils.getApp().getSettings();
        boolean negativeAreaInputs = set.isNegativeSideAllowed() || set.isNegativeAltitudeAllowed();
        int areaSignFlag = (allowNegativeArea && negativeAreaInputs) ? 0x1000 : 0;
        int areaHintResId = (allowNegativeArea && negativeAreaInputs) ? 2131886188 : 2131886178;
        String areaHint = getString(areaHintResId);
        Checks.checkNotNullExpressionValue(areaHint, "getString(hintArea)");

        int areaInputMode = areaSignFlag | 0x2002;
        EditTextComplete areaEdit = getAreaInput();
        areaEdit.setDefaultInputType(areaInputMode);
        areaEdit.setHint(areaHint);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Observers are bound first, then input listeners, then validation rules. LiveData
        // delivers values only once the view lifecycle reaches STARTED, after this method returns,
        // so the listeners set further down are already attached when the first values reach the
        // fields, including values restored in onCreate.
        Checks.checkNotNullParameter(view, "view");

        MutableLiveData sidesState = getViewModel().sidesState;
        LifecycleOwner owner = getViewLifecycleOwner();
        FieldUpdater updater = new FieldUpdater(this, 17);
        // Observing with getViewLifecycleOwner ties each observer to this view: observers are
        // removed when the view is destroyed, so a recreated view does not stack a second set.
        sidesState.observe(owner, updater::invoke);

        TriangleViewModel4 viewModel = getViewModel();
        int originCount = getToggleOrigins().length;
        SideViewModel[] sides = viewModel.sideInputs;
        // Each per-row block runs only when the view array and the view-model array have equal
        // lengths; on a mismatch the whole block is skipped and those rows stay unbound, with no
        // error raised.
        if (originCount == sides.length) {
            int length1 = getToggleOrigins().length;
            for (int i = 0; i < length1; i++) {
                MutableLiveData originDisplay = sides[i].displayText;
                LifecycleOwner owner1 = getViewLifecycleOwner();
                IndexedFieldUpdater updater2 = new IndexedFieldUpdater(this, i, 10);
                originDisplay.observe(owner1, updater2::invoke);
            }
        } else {
            App instance = App.instance;
        }

        if (getSideEdits().length == getViewModel().sideInputs.length) {
            int length1 = getSideEdits().length;
            for (int i = 0; i < length1; i++) {
                EditTextComplete complete = getSideEdits()[i];
                SideViewModel side = sides[i];
                MutableLiveData formattedText = side.formattedText;
                LifecycleOwner owner1 = getViewLifecycleOwner();
                // The same side field observes two sources: formattedText through a
                // TextFieldSetter built with 4, and side.result through one built with 5.
                TextFieldSetter textUpdater = new TextFieldSetter(complete, 4);
                formattedText.observe(owner1, textUpdater::invoke);
                LifecycleOwner owner2 = getViewLifecycleOwner();
                TextFieldSetter errorUpdater = new TextFieldSetter(complete, 5);
                Observer observer = errorUpdater::invoke;
                side.result.observe(owner2, observer);
            }
        } else {
            App instance = App.instance;
        }

        Lazy sideTexts = lengthLabelsLazy;
        // lengthLabelsLazy is typed as kotlin Lazy, so its value is cast to TextView[] at each
        // read; the labels follow each side's lengthSource.
        if (((TextView[]) sideTexts.getValue()).length == sides.length) {
            int length1 = ((TextView[]) sideTexts.getValue()).length;
            for (int i = 0; i < length1; i++) {
                MutableLiveData displayText = sides[i].lengthSource;
                LifecycleOwner owner1 = getViewLifecycleOwner();
                IndexedFieldUpdater updater2 = new IndexedFieldUpdater(this, i, 11);
                displayText.observe(owner1, updater2::invoke);
            }
        } else {
            App instance = App.instance;
        }

        MutableLiveData anglesState = getViewModel().anglesState;
        LifecycleOwner owner2 = getViewLifecycleOwner();
        FieldUpdater updater3 = new FieldUpdater(this, 4);
        anglesState.observe(owner2, updater3::invoke);

        // Angle origin toggles are matched against angleInputs and observe originIsUser rather
        // than an origin value.
        if (getSideOrigins().length == getViewModel().angleInputs.length) {
            int length1 = getSideOrigins().length;
            for (int i = 0; i < length1; i++) {
                MutableLiveData originDisplay = getViewModel().angleInputs[i].originIsUser;
                LifecycleOwner owner1 = getViewLifecycleOwner();
                IndexedFieldUpdater updater2 = new IndexedFieldUpdater(this, i, 4);
                originDisplay.observe(owner1, updater2::invoke);
            }
        } else {
            App instance = App.instance;
        }

        TriangleViewModel4 angleModel = getViewModel();
        int primaryCount = getPrimaryEdits().length;
        AngleViewModel[] angles = angleModel.angleInputs;
        // Each theta field is bound to both thetaText and angle.text, through IndexedFieldUpdater
        // numbers 5 and 6.
        if (primaryCount == angles.length) {
            int length2 = getPrimaryEdits().length;
            for (int i = 0; i < length2; i++) {
                AngleViewModel angle = angles[i];
                MutableLiveData thetaText = angle.thetaText;
                LifecycleOwner owner1 = getViewLifecycleOwner();
                IndexedFieldUpdater updater2 = new IndexedFieldUpdater(this, i, 5);
                thetaText.observe(owner1, updater2::invoke);
                LifecycleOwner owner3 = getViewLifecycleOwner();
                IndexedFieldUpdater errorUpdater = new IndexedFieldUpdater(this, i, 6);
                Observer observer = errorUpdater::invoke;
                angle.text.observe(owner3, observer);
            }
        } else {
            App instance = App.instance;
        }

        Lazy angleTexts = unitLabelsLazy;
        if (((TextView[]) angleTexts.getValue()).length == angles.length) {
            int length2 = ((TextView[]) angleTexts.getValue()).length;
            for (int i = 0; i < length2; i++) {
                MutableLiveData unitSelection = angles[i].units;
                LifecycleOwner owner1 = getViewLifecycleOwner();
                IndexedFieldUpdater updater2 = new IndexedFieldUpdater(this, i, 7);
                unitSelection.observe(owner1, updater2::invoke);
            }
        } else {
            App instance = App.instance;
        }

        // Minutes and seconds texts are bound regardless of the unit selection, so hidden fields
        // still track their model text.
        if (getSecondaryEdits().length == angles.length) {
            int length2 = getSecondaryEdits().length;
            for (int i = 0; i < length2; i++) {
                MutableLiveData minutesText = angles[i].minutesText;
                LifecycleOwner owner1 = getViewLifecycleOwner();
                IndexedFieldUpdater updater2 = new IndexedFieldUpdater(this, i, 8);
                minutesText.observe(owner1, updater2::invoke);
            }
        } else {
            App instance = App.instance;
        }

        if (getTertiaryEdits().length == getViewModel().angleInputs.length) {
            int length2 = getTertiaryEdits().length;
            for (int i = 0; i < length2; i++) {
                MutableLiveData secondsText = angles[i].secondsText;
                LifecycleOwner owner1 = getViewLifecycleOwner();
                IndexedFieldUpdater updater2 = new IndexedFieldUpdater(this, i, 9);
                secondsText.observe(owner1, updater2::invoke);
            }
        } else {
            App instance = App.instance;
        }

        // Every FieldUpdater in this method gets a different number; together they use each of 0
        // to 18 exactly once.
        MutableLiveData inputData = getViewModel().sideSumState.selectedIndex;
        LifecycleOwner owner3 = getViewLifecycleOwner();
        FieldUpdater updater4 = new FieldUpdater(this, 16);
        inputData.observe(owner3, updater4::invoke);

        // unitOut and unitsInput are cast to MediatorLiveData, a subclass of MutableLiveData; the
        // cast fails at run time if either field holds another LiveData type.
        MutableLiveData aaoVisibility = (MediatorLiveData) getViewModel().resetState.unitOut;
        LifecycleOwner owner4 = getViewLifecycleOwner();
        FieldUpdater updater5 = new FieldUpdater(this, 9);
        aaoVisibility.observe(owner4, updater5::invoke);

        MutableLiveData obliqueVisibility = (MediatorLiveData) getViewModel().resetState.unitsInput;
        LifecycleOwner owner5 = getViewLifecycleOwner();
        FieldUpdater updater6 = new FieldUpdater(this, 10);
        obliqueVisibility.observe(owner5, updater6::invoke);

        // resetState.origin is the same LiveData that onSaveInstanceState saves as the oblique
        // flag.
        MutableLiveData checkedState = getViewModel().resetState.origin;
        LifecycleOwner owner6 = getViewLifecycleOwner();
        FieldUpdater updater7 = new FieldUpdater(this, 11);
        checkedState.observe(owner6, updater7::invoke);

        MutableLiveData outputData = getViewModel().angleSumState.selectedIndex;
        LifecycleOwner owner7 = getViewLifecycleOwner();
        FieldUpdater updater8 = new FieldUpdater(this, 3);
        outputData.observe(owner7, updater8::invoke);

        // The apex state is bound through three sources: category, units and valueIndex.
        MutableLiveData apexCategory = getViewModel().apexState.state.category;
        LifecycleOwner owner8 = getViewLifecycleOwner();
        FieldUpdater updater9 = new FieldUpdater(this, 0);
        apexCategory.observe(owner8, updater9::invoke);

        MutableLiveData apexOriginDisplay = getViewModel().apexState.units;
        LifecycleOwner owner9 = getViewLifecycleOwner();
        FieldUpdater updater10 = new FieldUpdater(this, 1);
        apexOriginDisplay.observe(owner9, updater10::invoke);

        MutableLiveData apexCategoryDisplay = getViewModel().apexState.valueIndex;
        LifecycleOwner owner10 = getViewLifecycleOwner();
        FieldUpdater updater11 = new FieldUpdater(this, 2);
        apexCategoryDisplay.observe(owner10, updater11::invoke);

        // Altitude origin toggles come from getObliqueOrigins and are matched against
        // altitudeInputs, observing originIsUser like the angle toggles.
        if (getObliqueOrigins().length == getViewModel().altitudeInputs.length) {
            int count = getObliqueOrigins().length;
            for (int i = 0; i < count; i++) {
                MutableLiveData originDisplay = getViewModel().altitudeInputs[i].originIsUser;
                LifecycleOwner owner1 = getViewLifecycleOwner();
                IndexedFieldUpdater idx = new IndexedFieldUpdater(this, i, 0);
                originDisplay.observe(owner1, idx::invoke);
            }
        } else {
            App instance = App.instance;
        }

        TriangleViewModel4 altitudeModel = getViewModel();
        int altitudeEditCount = getAltitudeEdits().length;
        int altitudeCount = getViewModel().altitudeInputs.length;
        AltitudeViewModel[] altitudes = altitudeModel.altitudeInputs;
        if (altitudeEditCount == altitudeCount) {
            int count = getAltitudeEdits().length;
            for (int i = 0; i < count; i++) {
                AltitudeViewModel altitude = altitudes[i];
                MutableLiveData heightText = altitude.heightText;
                LifecycleOwner owner1 = getViewLifecycleOwner();
                IndexedFieldUpdater idx = new IndexedFieldUpdater(this, i, 1);
                heightText.observe(owner1, idx::invoke);
                LifecycleOwner owner11 = getViewLifecycleOwner();
                IndexedFieldUpdater idxError = new IndexedFieldUpdater(this, i, 2);
                Observer observer = idxError::invoke;
                altitude.text.observe(owner11, observer);
            }
        } else {
            App instance = App.instance;
        }

        Lazy altArr = altitudeLabelLazy;
        // altitudeLabelLazy is typed Lazy and cast at each read; these labels follow
        // altitudes[i].units.
        if (((TextView[]) altArr.getValue()).length == getViewModel().altitudeInputs.length) {
            int count = ((TextView[]) altArr.getValue()).length;
            for (int i = 0; i < count; i++) {
                MutableLiveData displayText = altitudes[i].units;
                LifecycleOwner owner1 = getViewLifecycleOwner();
                IndexedFieldUpdater idx = new IndexedFieldUpdater(this, i, 3);
                displayText.observe(owner1, idx::invoke);
            }
        } else {
            App instance = App.instance;
        }

        // The perimeter binds four sources with FieldUpdater numbers 12 to 15, and the area below
        // binds the same four with 5 to 8.
        MutableLiveData perimeterDisplay = getViewModel().perimeterState.displayText;
        LifecycleOwner owner12 = getViewLifecycleOwner();
        FieldUpdater updater12 = new FieldUpdater(this, 12);
        perimeterDisplay.observe(owner12, updater12::invoke);

        AnalyzeViewModel perimeterState = getViewModel().perimeterState;
        MutableLiveData perimeterValue = perimeterState.formattedText;
        LifecycleOwner owner13 = getViewLifecycleOwner();
        FieldUpdater updater13 = new FieldUpdater(this, 13);
        perimeterValue.observe(owner13, updater13::invoke);

        LifecycleOwner owner14 = getViewLifecycleOwner();
        FieldUpdater updater14 = new FieldUpdater(this, 14);
        // The perimeter observes its value, unit label and error separately, and so does the area
        // below.
        Observer perimeterOriginObserver = updater14::invoke;
        perimeterState.originLabel.observe(owner14, perimeterOriginObserver);

        LifecycleOwner owner15 = getViewLifecycleOwner();
        FieldUpdater updater15 = new FieldUpdater(this, 15);
        Observer perimeterErrorObserver = updater15::invoke;
        perimeterState.result.observe(owner15, perimeterErrorObserver);

        MutableLiveData areaDisplay = getViewModel().areaState.displayText;
        LifecycleOwner owner16 = getViewLifecycleOwner();
        FieldUpdater updater16 = new FieldUpdater(this, 5);
        areaDisplay.observe(owner16, updater16::invoke);

        AnalyzeViewModel areaState = getViewModel().areaState;
        MutableLiveData areaValue = areaState.formattedText;
        LifecycleOwner owner17 = getViewLifecycleOwner();
        FieldUpdater updater17 = new FieldUpdater(this, 6);
        areaValue.observe(owner17, updater17::invoke);

        LifecycleOwner owner18 = getViewLifecycleOwner();
        FieldUpdater updater18 = new FieldUpdater(this, 7);
        Observer areaOriginObserver = updater18::invoke;
        areaState.originLabel.observe(owner18, areaOriginObserver);

        LifecycleOwner owner19 = getViewLifecycleOwner();
        FieldUpdater updater19 = new FieldUpdater(this, 8);
        Observer areaErrorObserver = updater19::invoke;
        areaState.result.observe(owner19, areaErrorObserver);

        // resultState is the last observer bound, with number 18.
        MutableLiveData resultState = getViewModel().resultState;
        LifecycleOwner owner20 = getViewLifecycleOwner();
        FieldUpdater clearResult = new FieldUpdater(this, 18);
        resultState.observe(owner20, clearResult::invoke);

        ((TextView) sideLabelLazy.getValue()).setOnFocusChangeListener(new SideFocusListener(this, 1));

        TriangleViewModel4 sideModel = getViewModel();
        int toggleCount = getToggleOrigins().length;
        SideViewModel[] sideInputs = sideModel.sideInputs;
        if (toggleCount == sideInputs.length) {
            int count = getToggleOrigins().length;
            for (int i = 0; i < count; i++) {
                SideViewModel sideVm = sideInputs[i];
                ToggleButtonOrigin origin = getToggleOrigins()[i];
                // Each side origin toggle gets four hooks: checked change to its view model, a
                // click listener with its row index, a context menu handled by this fragment
                // (Fragment implements OnCreateContextMenuListener), and a long-click listener
                // with the row index.
                origin.setOnCheckedChangeListener(new ToggleCheckedListener(8, sideVm));
                origin.setOnClickListener(new ToggleClickListener(origin, this, i, sideVm));
                origin.setOnCreateContextMenuListener(this);
                origin.setOnLongClickListener(new LabelLongClickListener(this, i, origin, 1));
            }
        } else {
            App instance = App.instance;
        }

        if (getSideEdits().length == getViewModel().sideInputs.length) {
            int count = getSideEdits().length;
            for (int i = 0; i < count; i++) {
                SideViewModel sideVm = getViewModel().sideInputs[i];
                EditTextComplete complete = getSideEdits()[i];
                // Each side field reports focus, text changes (the EditTextWatcher wraps a
                // TextChangeDispatcher and the field), completion and error-message changes;
                // completion and errors each get their own SideFieldListener on the same view
                // model.
                complete.setOnFocusChangeListener(new InputFocusListener(3, sideVm));
                TextChangeDispatcher tcd = new TextChangeDispatcher(6, sideVm);
                complete.addTextChangedListener(new EditTextWatcher(tcd, complete));
                complete.setOnEditTextCompletedListener(new SideFieldListener(sideVm));
                complete.setOnErrorMessageChangeListener(new SideFieldListener(sideVm));
            }
        } else {
            App instance = App.instance;
        }

        ((TextView) angleLabelLazy.getValue()).setOnFocusChangeListener(new SideFocusListener(this, 0));

        if (getSideOrigins().length == getViewModel().angleInputs.length) {
            TriangleViewModel4 vm = getViewModel();
            int count = getSideOrigins().length;
            for (int i = 0; i < count; i++) {
                AngleViewModel[] angleInputs = vm.angleInputs;
                AngleViewModel angleVm = angleInputs[i];
                ToggleButtonOrigin origin = getSideOrigins()[i];
                origin.setOnCheckedChangeListener(new ToggleCheckedListener(7, angleVm));
                origin.setOnClickListener(new ToggleClickListener(origin, angleVm, this, i, 0));
                // Angle origin toggles register no context menu, and their long-click listener
                // receives the whole angleInputs array, not just row i.
                origin.setOnLongClickListener(new AngleLongClickListener(origin, angleVm, this, angleInputs, i));
            }
        } else {
            App instance = App.instance;
        }

        // The three angle parts are wired with different number orders. FocusChangeListener uses
        // 0, 1, 2 for theta, minutes and seconds, while ResultChangeListener and
        // CoordinateInputListener use 2, 0, 1. Only theta fields get an error-message listener.
        if (getPrimaryEdits().length == getViewModel().angleInputs.length) {
            int count = getPrimaryEdits().length;
            for (int i = 0; i < count; i++) {
                AngleViewModel angleVm = getViewModel().angleInputs[i];
                EditTextComplete complete = getPrimaryEdits()[i];
                complete.setOnFocusChangeListener(new FocusChangeListener(angleVm, 0));
                ResultChangeListener rcl = new ResultChangeListener(angleVm, 2);
                complete.addTextChangedListener(new EditTextWatcher(rcl, complete));
                complete.setOnErrorMessageChangeListener(new ErrorMessageListener(7, angleVm));
                complete.setOnEditTextCompletedListener(new CoordinateInputListener(angleVm, this, i, 2));
            }
        } else {
            App instance = App.instance;
        }

        if (getSecondaryEdits().length == getViewModel().angleInputs.length) {
            int count = getSecondaryEdits().length;
            for (int i = 0; i < count; i++) {
                AngleViewModel angleVm = getViewModel().angleInputs[i];
                EditTextComplete complete = getSecondaryEdits()[i];
                complete.setOnFocusChangeListener(new FocusChangeListener(angleVm, 1));
                ResultChangeListener rcl = new ResultChangeListener(angleVm, 0);
                complete.addTextChangedListener(new EditTextWatcher(rcl, complete));
                complete.setOnEditTextCompletedListener(new CoordinateInputListener(angleVm, this, i, 0));
            }
        } else {
            App instance = App.instance;
        }

        if (getTertiaryEdits().length == getViewModel().angleInputs.length) {
            int count = getTertiaryEdits().length;
            for (int i = 0; i < count; i++) {
                AngleViewModel angleVm = getViewModel().angleInputs[i];
                EditTextComplete complete = getTertiaryEdits()[i];
                complete.setOnFocusChangeListener(new FocusChangeListener(angleVm, 2));
                ResultChangeListener rcl = new ResultChangeListener(angleVm, 1);
                complete.addTextChangedListener(new EditTextWatcher(rcl, complete));
                complete.setOnEditTextCompletedListener(new CoordinateInputListener(angleVm, this, i, 1));
            }
        } else {
            App instance = App.instance;
        }

        // All listed toggle buttons share CheckedChangeHandler number 0; the radio buttons use 1
        // and the oblique button 2.
        for (ToggleButton button : getToggleButtons()) {
            button.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
        }

        // The switcher animations come from R.anim.switcher_in and switcher_out; getContext is
        // non-null here because the fragment is attached while its view is created.
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.switcher_in);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.switcher_out);
        Lazy inputSwitcher = validateRowLazy;
        ((ViewSwitcher) inputSwitcher.getValue()).setInAnimation(inAnimation);
        ((ViewSwitcher) inputSwitcher.getValue()).setOutAnimation(outAnimation);
        getObliqueButton().setOnCheckedChangeListener(
                new CheckedChangeHandler(this, 2));

        for (RadioButton button : (RadioButton[]) radioButtonsLazy.getValue()) {
            button.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        }

        // There must be exactly three angle category buttons. Positions map 0 to acute, 1 to any
        // and 2 to obtuse, so reordering the button array changes which category each button sets.
        // The default branch cannot run, since i stays below 3.
        if (getAngleButtons().length == 3) {
            int count = getAngleButtons().length;
            for (int i = 0; i < count; i++) {
                RadioButton b = getAngleButtons()[i];
                Classification cls;
                switch (i) {
                    case 0:
                        cls = Classification.acute;
                        break;
                    case 1:
                        cls = Classification.any;
                        break;
                    case 2:
                        cls = Classification.obtuse;
                        break;
                    default:
                        App instance = App.instance;
                        cls = Classification.any;
                        break;
                }
                // Each category button gets both a click listener and a checked-change listener
                // carrying its Classification.
                b.setOnClickListener(new OptionClickListener(this, cls, 2));
                b.setOnCheckedChangeListener(new CategoryCheckListener(this, cls));
            }
        } else {
            App instance = App.instance;
        }

        if (getObliqueOrigins().length == getViewModel().altitudeInputs.length) {
            int count = getObliqueOrigins().length;
            for (int i = 0; i < count; i++) {
                AltitudeViewModel altVm = getViewModel().altitudeInputs[i];
                ToggleButtonOrigin origin = getObliqueOrigins()[i];
                origin.setOnCheckedChangeListener(new ToggleCheckedListener(6, altVm));
                // Altitude toggles mirror the side toggles, context menu included, with
                // LabelLongClickListener number 0 instead of 1.
                origin.setOnClickListener(new ToggleClickListener(this, i, origin, altVm));
                origin.setOnCreateContextMenuListener(this);
                origin.setOnLongClickListener(new LabelLongClickListener(this, i, origin, 0));
            }
        } else {
            App instance = App.instance;
        }

        if (getAltitudeEdits().length == getViewModel().altitudeInputs.length) {
            int count = getAltitudeEdits().length;
            for (int i = 0; i < count; i++) {
                AltitudeViewModel altVm = getViewModel().altitudeInputs[i];
                EditTextComplete complete = getAltitudeEdits()[i];
                // Altitude fields use InputFocusListener 6 and TextChangeDispatcher 3, plus two
                // separate ValueTextListener instances for completion and errors.
                complete.setOnFocusChangeListener(new InputFocusListener(6, altVm));
                TextChangeDispatcher tcd = new TextChangeDispatcher(3, altVm);
                complete.addTextChangedListener(new EditTextWatcher(tcd, complete));
                complete.setOnEditTextCompletedListener(new ValueTextListener(altVm));
                complete.setOnErrorMessageChangeListener(new ValueTextListener(altVm));
            }
        } else {
            App instance = App.instance;
        }

        // The perimeter and the area each have one toggle and one field, wired like a single row.
        // OptionClickListener and OriginLongClickListener take 0 for the perimeter and 1 for the
        // area.
        TriangleViewModel4 vm = getViewModel();
        AnalyzeViewModel perimeter = vm.perimeterState;

        getOriginToggle().setOnCheckedChangeListener(new ToggleCheckedListener(4, perimeter));
        getOriginToggle().setOnClickListener(new OptionClickListener(this, perimeter, 0));
        getOriginToggle().setOnCreateContextMenuListener(this);
        getOriginToggle().setOnLongClickListener(new OriginLongClickListener(this, 0));

        getPerimeterInput().setOnFocusChangeListener(new InputFocusListener(4, perimeter));

        EditTextComplete perimeterInput = getPerimeterInput();
        TextChangeDispatcher perimeterHandler = new TextChangeDispatcher(5, perimeter);
        perimeterInput.addTextChangedListener(new EditTextWatcher(perimeterHandler, perimeterInput));

        // Perimeter completion and errors go to TriangleFieldListener, while the area below uses
        // TextFieldListener.
        getPerimeterInput().setOnEditTextCompletedListener(new TriangleFieldListener(perimeter));
        getPerimeterInput().setOnErrorMessageChangeListener(new TriangleFieldListener(perimeter));

        TriangleViewModel4 vm2 = getViewModel();
        AnalyzeViewModel area = vm2.areaState;

        getAreaToggle().setOnCheckedChangeListener(new ToggleCheckedListener(5, area));
        getAreaToggle().setOnClickListener(new OptionClickListener(this, area, 1));
        getAreaToggle().setOnCreateContextMenuListener(this);
        getAreaToggle().setOnLongClickListener(new OriginLongClickListener(this, 1));

        getAreaInput().setOnFocusChangeListener(new InputFocusListener(5, area));

        EditTextComplete areaInput = getAreaInput();
        TextChangeDispatcher areaHandler = new TextChangeDispatcher(4, area);
        areaInput.addTextChangedListener(new EditTextWatcher(areaHandler, areaInput));

        getAreaInput().setOnEditTextCompletedListener(new TextFieldListener(area));
        getAreaInput().setOnErrorMessageChangeListener(new TextFieldListener(area));

        // Validation rules with their error messages
        int sideCount = getSideEdits().length;
        for (int i = 0; i < sideCount; i++) {
            EditTextComplete edit = getSideEdits()[i];
            App loopInstance = App.instance;
            // Side fields get the shared numeric message paired with InputMode.side.
            edit.setValidation(ViewUtils.getValidateMsgNumeric(), InputMode.side);
        }

        TriangleViewModel4 viewModel2 = getViewModel();
        App instance = App.instance;
        int primaryEditsSize = getPrimaryEdits().length;
        AngleViewModel[] angleInputs = viewModel2.angleInputs;
        int angleInputsSize = angleInputs.length;
        int primaryEditsSizeAgain = getPrimaryEdits().length;
        for (int i = 0; i < primaryEditsSizeAgain; i++) {
            EditTextComplete edit = getPrimaryEdits()[i];
            App loopInstance = App.instance;
            // For theta, ValidationLambda gets the row index and the angleInputs array.
            // ElementUpdateAction gets this fragment, the row and part number 0; minutes and
            // seconds below use 1 and 2.
            edit.setValidation(ViewUtils.getValidateMsgNumeric(), new ValidationLambda(i, 0, angleInputs));
            edit.setGroupValidation(new ElementUpdateAction(this, i, 0));
        }

        App instance2 = App.instance;
        int secondaryEditsSize = getSecondaryEdits().length;
        int secondaryEditsSizeAgain = getSecondaryEdits().length;
        // This loop runs over the minutes fields and reads angleInputs[i] with no length check, so
        // there must be at least as many angle inputs as minutes fields. Each InputValidator gets
        // that row's units LiveData.
        for (int i = 0; i < secondaryEditsSizeAgain; i++) {
            MutableLiveData unitSelection = angleInputs[i].units;
            EditTextComplete edit = getSecondaryEdits()[i];
            App loopInstance = App.instance;
            edit.setValidation(ViewUtils.getValidateMsgRangeMinutes(), new InputValidator(unitSelection, this, i, 0));
            edit.setGroupValidation(new ElementUpdateAction(this, i, 1));
        }

        App instance3 = App.instance;
        int tertiaryEditsSize = getTertiaryEdits().length;
        int tertiaryEditsSizeAgain = getTertiaryEdits().length;
        // The same rule holds for seconds: the tertiary fields index angleInputs directly, and
        // InputValidator gets number 1 instead of 0.
        for (int i = 0; i < tertiaryEditsSizeAgain; i++) {
            MutableLiveData unitSelection = angleInputs[i].units;
            EditTextComplete edit = getTertiaryEdits()[i];
            App loopInstance = App.instance;
            edit.setValidation(ViewUtils.getValidateMsgRangeSeconds(), new InputValidator(unitSelection, this, i, 1));
            edit.setGroupValidation(new ElementUpdateAction(this, i, 2));
        }

        int altitudeEditsSize = getAltitudeEdits().length;
        for (int i = 0; i < altitudeEditsSize; i++) {
            EditTextComplete edit2 = getAltitudeEdits()[i];
            // App.strValidateMsgAltitudeExceedsSide must be set before this view is created; if it
            // is still null, the check throws UninitializedPropertyAccessException and no altitude
            // rule is set.
            String errorMessage = App.strValidateMsgAltitudeExceedsSide;
            if (errorMessage == null) {
                Checks.throwUninitializedPropertyAccessException("strValidateMsgAltitudeExceedsSide");
                throw null;
            }
            edit2.setValidation(errorMessage, InputMode.altitude);
        }

        EditTextComplete perimeterEdit = getPerimeterInput();
        App instance4 = App.instance;
        // The perimeter and the area use the numeric message, each with its own InputMode.
        perimeterEdit.setValidation(ViewUtils.getValidateMsgNumeric(), InputMode.perimeter);

        getAreaInput().setValidation(ViewUtils.getValidateMsgNumeric(), InputMode.area);

        // activeInstance is static, so it would otherwise still point at a field in an earlier view.
        EditTextComplete.activeInstance = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // onCreate runs before onCreateView and onViewCreated, so the values restored here are
        // already in the models when the observers are bound.
        super.onCreate(savedInstanceState);

        // A non-null bundle only signals recreation; the values themselves are read from the
        // sub-models' SavedStateHandles, which onSaveInstanceState filled.
        if (savedInstanceState != null) {
            TriangleViewModel4 viewModel = getViewModel();

            SideViewModel[] sides = viewModel.sideInputs;
            for (SideViewModel side : sides) {
                String lengthKey = side.lengthKey;
                SavedStateHandle handle = side.savedStateHandle;
                String lengthValue = (String) handle.get(lengthKey);
                // A missing length becomes an empty string, so even with no saved entry, empty
                // text is written whenever the side is not updating.
                if (lengthValue == null)
                    lengthValue = "";

                // The text is skipped while side.updatingOrigin is true; the origin below is set
                // either way.
                if (!side.updatingOrigin) {
                    ViewUtils.setValueIfChanged(side.sideRepo.valueText, lengthValue);
                }

                // A blank length forces Origin.Unknown whatever origin was saved. A saved length
                // of " " gives Unknown, while "5" restores the saved origin, or Unknown when none
                // was stored.
                boolean blank = kotlin.text.StringsKt.isBlank(lengthValue);
                Origin originValue = Origin.Unknown;
                if (!blank) {
                    Origin restoredOrigin = (Origin) handle.get(side.originKey);
                    if (restoredOrigin != null)
                        originValue = restoredOrigin;
                }
                side.setOrigin(originValue, false);
            }

            AngleViewModel[] angles = viewModel.angleInputs;
            // Angle parts are restored seconds first, then minutes, then theta, each only when
            // saved and while angle.updating is false; unlike sides, a missing entry leaves the
            // current text untouched.
            for (AngleViewModel angle : angles) {
                String secondsKey = angle.secondsKey;
                SavedStateHandle handle = angle.savedStateHandle;
                String secondsValue = (String) handle.get(secondsKey);
                AngleState angleRepo = angle.state;
                if (secondsValue != null && !angle.updating) {
                    angleRepo.setSecondsText(secondsValue);
                }

                String minutesValue = (String) handle.get(angle.minutesKey);
                if (minutesValue != null && !angle.updating) {
                    angleRepo.setMinutesText(minutesValue);
                }

                String thetaValue = (String) handle.get(angle.thetaKey);
                if (thetaValue != null && !angle.updating) {
                    angleRepo.setThetaText(thetaValue);
                }

                // Angle origins are restored whenever saved, even when every text part is blank,
                // and they are never reset to Unknown.
                Origin originValue = (Origin) handle.get(angle.originKey);
                if (originValue != null) {
                    angle.setOrigin(originValue, false);
                }
            }

            // The oblique flag goes into TriangleRepository.typedHolder.primary, reached through
            // the class rather than through resetState, so other readers of that holder see the
            // restored value too.
            Boolean b1 = (Boolean) ((SavedStateHandle) viewModel.resetState.savedState)
                    .get("KEY_ANALYZESAVIEWMODEL_OBLIQUE_CHECKED_AAO_VISIBLE");
            if (b1 != null) {
                ViewUtils.setValueIfChanged((MutableLiveData) TriangleRepository.typedHolder.primary, b1);
            }

            // The apex category is restored into apex.state.category, and the apex origin into
            // TriangleRepository.aaoState.origin; each is restored only when saved.
            OriginState apex = viewModel.apexState;
            SavedStateHandle apexHandle = apex.savedStateHandle;
            Classification classificationValue = (Classification) apexHandle.get("KEY_ANALYZESAVIEWMODEL_AAO_CATEGORY");
            if (classificationValue != null) {
                ViewUtils.setValueIfChanged(apex.state.category, classificationValue);
            }
            Origin apexOrigin = (Origin) apexHandle.get("KEY_ANALYZESAVIEWMODEL_AAO_ORIGIN");
            if (apexOrigin != null) {
                ViewUtils.setValueIfChanged(TriangleRepository.aaoState.origin, apexOrigin);
            }

            // Altitudes follow the angle pattern: text is restored only when saved and not
            // updating, and the origin only when saved.
            for (AltitudeViewModel altitude : viewModel.altitudeInputs) {
                String heightKey = altitude.heightKey;
                SavedStateHandle handle = altitude.savedStateHandle;
                String heightValue = (String) handle.get(heightKey);
                if (heightValue != null && !altitude.updating) {
                    ViewUtils.setValueIfChanged(altitude.state.valueText, heightValue);
                }

                Origin originValue = (Origin) handle.get(altitude.originKey);
                if (originValue != null) {
                    altitude.setOrigin(originValue, false);
                }
            }

            // The repository is cast to PerimeterState here and to AreaState below, so a different
            // repository type fails with ClassCastException; both texts are skipped while
            // updatingOrigin is true, as for sides.
            AnalyzeViewModel perimeterState = viewModel.perimeterState;
            String perimeterKey = perimeterState.lengthKey;
            SavedStateHandle perimeterHandle = perimeterState.savedStateHandle;
            String perimeterValue = (String) perimeterHandle.get(perimeterKey);
            if (perimeterValue != null && !perimeterState.updatingOrigin) {
                ViewUtils.setValueIfChanged(((PerimeterState) perimeterState.repository).valueText, perimeterValue);
            }
            Origin perimeterOrigin = (Origin) perimeterHandle.get(perimeterState.originKey);
            if (perimeterOrigin != null) {
                perimeterState.setOrigin(perimeterOrigin, false);
            }

            AnalyzeViewModel areaState = viewModel.areaState;
            String areaKey = areaState.lengthKey;
            SavedStateHandle areaHandle = areaState.savedStateHandle;
            String areaValue = (String) areaHandle.get(areaKey);
            if (areaValue != null && !areaState.updatingOrigin) {
                ViewUtils.setValueIfChanged(((AreaState) areaState.repository).valueText, areaValue);
            }
            Origin areaOrigin = (Origin) areaHandle.get(areaState.originKey);
            if (areaOrigin != null) {
                areaState.setOrigin(areaOrigin, false);
            }
        }
    }

    /**
     * Takes the focus from the field being edited, so that its edit is completed before a menu
     * choice changes the values.
     */
    public final void clearEditFocus() {
        // activeInstance is set to null at the end of onViewCreated, and when it is null this does
        // nothing; clearFocus fires the focus listeners attached in onViewCreated.
        EditTextComplete active = EditTextComplete.activeInstance;
        if (active != null) {
            active.clearFocus();
        }
    }

    /**
     * Validates the theta, minutes and seconds fields of one angle row and sets
     * the range error on the theta field when the combined angle is out of range.
     */
    public final void validateRow(int index) {
        // index must be a valid row for angleInputs and for all three field arrays; the unit
        // selection comes from that row's view model, so each row follows its own units.
        UnitSelection unitSelection = (UnitSelection) getViewModel().angleInputs[index].units.getValue();

        EditTextComplete primary = getPrimaryEdits()[index];
        EditTextComplete secondary = getSecondaryEdits()[index];
        EditTextComplete tertiary = getTertiaryEdits()[index];

        // updateErrorIcon runs on every shown field, even after an earlier one is invalid, because
        // it sits outside the && chain; fields hidden by the unit selection are neither refreshed
        // nor counted.
        primary.updateErrorIcon();
        boolean valid = primary.isValid();
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;

        if (TriangleMath.isDmsFamily(unitSelection)) {
            secondary.updateErrorIcon();
            valid = valid && secondary.isValid();

            if (TriangleMath.isDmsExact(unitSelection)) {
                tertiary.updateErrorIcon();
                valid = valid && tertiary.isValid();
            }
        }

        // Any invalid part returns early, leaving the theta field's range message as it was.
        if (!valid) {
            return;
        }

        CoordinateId[] coordinateIds = AngleViewModel.coordinateIds;
        String primaryText = primary.getValue();
        // A null theta value becomes an empty string before the blank test.
        if (primaryText == null) {
            primaryText = "";
        }
        // The combined angle is out of range when the solver's range check rejects it; minutes and
        // seconds count only where the unit selection shows them. An empty theta is no angle.
        FirstSideInput minutesInput = TriangleMath.isDmsFamily(unitSelection) ? new FirstSideInput(secondary.getValue()) : null;
        // For example, a minutes-only selection passes the minutes text as FirstSideInput and null
        // for seconds, so only theta and minutes reach isValidSolution.
        SecondSideInput secondsInput = TriangleMath.isDmsExact(unitSelection) ? new SecondSideInput(tertiary.getValue()) : null;
        boolean outOfRange = !kotlin.text.StringsKt.isBlank(primaryText) && !SolutionHolder.isValidSolution(unitSelection, new EmptyAngle(primaryText), minutesInput, secondsInput);
        String errorMessage = null;
        if (outOfRange) {
            // App.strValidateMsgRangeAngle must already be set; if it is null, the check throws
            // instead of setting a message.
            errorMessage = App.strValidateMsgRangeAngle;
            if (errorMessage == null) {
                Checks.throwUninitializedPropertyAccessException("strValidateMsgRangeAngle");
                throw null;
            }
        }
        // null is passed when the angle is in range or theta is blank, so an earlier range message
        // on this field is overwritten either way.
        getPrimaryEdits()[index].setErrorMessage(errorMessage);
    }

    /**
     * Each view getter reads its lazy and casts; the cast must match what the lazy's lookup
     * produces, or the first call throws ClassCastException.
     */
    public final EditTextComplete[] getAltitudeEdits() {
        LazyValue result = altitudeEditsLazy;
        return (EditTextComplete[]) result.getValue();
    }

    public final EditTextComplete[] getSecondaryEdits() {
        LazyValue result = secondaryEditsLazy;
        return (EditTextComplete[]) result.getValue();
    }

    public final EditTextComplete[] getTertiaryEdits() {
        LazyValue result = tertiaryEditsLazy;
        return (EditTextComplete[]) result.getValue();
    }

    public final EditTextComplete[] getPrimaryEdits() {
        LazyValue result = primaryEditsLazy;
        return (EditTextComplete[]) result.getValue();
    }

    public final EditTextComplete getAreaInput() {
        LazyValue result = areaEditLazy;
        return (EditTextComplete) result.getValue();
    }

    public final EditTextComplete getPerimeterInput() {
        LazyValue result = perimeterEditLazy;
        return (EditTextComplete) result.getValue();
    }

    public final EditTextComplete[] getSideEdits() {
        LazyValue result = sideEditsLazy;
        return (EditTextComplete[]) result.getValue();
    }

    public final RadioButton[] getAngleButtons() {
        LazyValue result = angleButtonsLazy;
        return (RadioButton[]) result.getValue();
    }

    public final TableLayout getTableLayoutSideAngle() {
        LazyValue result = tableLayoutSideAngleLazy;
        return (TableLayout) result.getValue();
    }

    public final ToggleButtonOrigin[] getObliqueOrigins() {
        LazyValue result = obliqueOriginsLazy;
        return (ToggleButtonOrigin[]) result.getValue();
    }

    public final ToggleButtonOrigin[] getSideOrigins() {
        LazyValue result = sideOriginsLazy;
        return (ToggleButtonOrigin[]) result.getValue();
    }

    public final ToggleButtonOrigin getAreaToggle() {
        LazyValue result = areaToggleLazy;
        return (ToggleButtonOrigin) result.getValue();
    }

    public final ToggleButtonOrigin getOriginToggle() {
        LazyValue result = originToggleLazy;
        return (ToggleButtonOrigin) result.getValue();
    }

    public final ToggleButtonOrigin[] getToggleOrigins() {
        LazyValue result = toggleOriginsLazy;
        return (ToggleButtonOrigin[]) result.getValue();
    }

    public final ToggleButtonOblique getObliqueButton() {
        LazyValue result = obliqueButtonLazy;
        return (ToggleButtonOblique) result.getValue();
    }

    public final ToggleButton[] getToggleButtons() {
        LazyValue result = toggleButtonsLazy;
        return (ToggleButton[]) result.getValue();
    }

    /**
     * The cast matches the TriangleViewModel4 class given to ViewModelLazy in the constructor; the
     * first call creates the view model or fetches it from the owner's store.
     */
    public final TriangleViewModel4 getViewModel() {
        return (TriangleViewModel4) triangleViewModel.getValue();
    }
}
