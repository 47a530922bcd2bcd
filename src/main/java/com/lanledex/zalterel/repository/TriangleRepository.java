/*
 * Keeps every triangle input and result of the app in static state objects and moves them between
 * the UI, a native solver and a JSON document. solveStatusView copies each value into a fresh
 * Solver, which receives a numeric value only for entries whose origin is User and NaN for the
 * rest. It runs the native solve and writes every slot back into the matching state; convertUnits
 * and fromJson both end by solving. load() empties every state, and fromJson parses a whole
 * document into locals before calling it, then writes settings and inputs. save writes the
 * settings and the user-entered values as JSON, and transform, rotate and translate move all point
 * states without solving. The static block reads the app's context through ViewUtils.getApp(), so
 * the App must be set up before this class is first touched.
 */
package com.lanledex.zalterel.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;

import com.lanledex.zalterel.App;

import action.RtCoordinate;
import app.analyze.TriangleStateViewModel;
import app.analyze.TypedHolder;
import app.units.ChainMeasure;
import runtime.Checks;
import kotlin.Unit;
import app.geometry.AAOCompanion;
import app.geometry.AngleInput;
import app.geometry.AngleType;
import app.geometry.AngleUnit;
import app.geometry.CartesianPoint;
import app.geometry.Category;
import app.geometry.Classification;
import app.geometry.CoordinateId;
import app.geometry.InputNumber;
import app.geometry.LengthUnit;
import app.geometry.Line;
import app.geometry.Measure;
import app.geometry.ParsedNumber;
import app.geometry.RangeInput;
import app.geometry.SideInput;
import app.geometry.ThetaInput;
import app.geometry.ThetaSolution;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.TriangleType;
import app.geometry.UnitSelection;
import ops.TaggedValue;
import app.number.NumberParser;
import preference.PreferenceNames;
import range.IndexRange;
import app.settings.SettingsStore;
import solver.SolverState;
import state.Mode;
import model.Origin;
import state.PreferencesListener;
import app.model.AaoState;
import state.VertexState;
import text.Encodings;
import app.text.StringUtils;
import app.zalterel.math.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field and method is static, and INSTANCE carries no state of its own, so all callers share
 * the one set of state objects declared below.
 */
public final class TriangleRepository {

    public static boolean loaded;
    public static final TriangleRepository INSTANCE = new TriangleRepository();
    // The same object under the name most callers use.
    public static final TriangleRepository instance = INSTANCE;
    /**
     * Opened with mode 0, Context.MODE_PRIVATE, under the name PreferenceNames gives for the app
     * context; the listener field further down is registered on it.
     */
    public static final SharedPreferences prefs;
    /**
     * Whether the state differs from the last loaded or reset document; load() and a successful
     * fromJson set it to false.
     */
    public static final MutableLiveData hasChanges;
    public static final MutableLiveData hasChangesView;
    /**
     * Cleared to null by load() with setValue, so its observers fire even when it already held
     * null.
     */
    public static final MutableLiveData lastError;
    public static final MutableLiveData lastErrorView;
    /**
     * Holds the CoordinateId the solver returned from its last run, or null when the native result
     * was -1 or an index outside CoordinateId.VALUES. It is set as the very last step of
     * solveStatusView, after every other state has its result, and cleared by load().
     */
    public static final MutableLiveData solutionKey;
    public static final MutableLiveData solutionKeyView;
    /**
     * Reset to null by load() through ViewUtils.update rather than setValue.
     */
    public static final MutableLiveData lastValidation;
    public static final MutableLiveData lastValidationView;
    /**
     * One side state per index 0 to 2; the same index addresses the solver's side slots in
     * solveStatusView.
     */
    public static final SideRepository[] inputsA;
    /**
     * Reset to null by load(); no other method here writes it.
     */
    public static final MutableLiveData angleHolder;
    public static final MutableLiveData angleHolderView;
    /**
     * Angle states indexed like the sides; solveStatusView reads them as TriangleValueState, and
     * fromJson fills them through setUserInput.
     */
    public static final AngleState[] thetasA;
    /**
     * Holds the origin, type and error code exchanged with the solver's SIE slot: a User-origin
     * type goes in as a number, and when the type is not user-set the solver's number comes back
     * as scalene, isosceles, equilateral or unknown.
     */
    public static final SolverState solverState;
    /**
     * Only its primary value is touched in this class: load() sets it to FALSE.
     */
    public static final TypedHolder typedHolder;
    /**
     * Holds the ARO data: unitOut and unitsInput go into the solver, while unit, units, origin and
     * savedState receive the results.
     */
    public static final TriangleStateViewModel triangleState;
    /**
     * Holds the AAO data: origin and category go into the solver, and target and errorCode come
     * back from it.
     */
    public static final AaoState aaoState;
    /**
     * One altitude state per index 0 to 2, matched to the solver's three altitude slots.
     */
    public static final AltitudeState[] altitudesA;
    /**
     * Perimeter and area follow the side pattern: User-origin text is parsed and sent, anything
     * else reaches the solver as NaN.
     */
    public static final PerimeterState perimeter;
    public static final AreaState area;
    /**
     * Cartesian vertex states; each exposes an IndexRange of coordinate indices that
     * solveStatusView and save iterate over.
     */
    public static final VertexState[] verticesA;
    /**
     * The four Cartesian centers go through the same solve, save, load and move paths as the
     * vertices, each with its own two-slot solver array.
     */
    public static final VertexState centroid;
    public static final VertexState orthocenter;
    public static final VertexState incenter;
    public static final VertexState circumcenter;
    /**
     * Polar vertex points: each holder's primary is a PolarState radius and its secondary a
     * PolarAngleState direction, and every method in this class casts them that way.
     */
    public static final TypedHolder[] rtVerticesA;
    /**
     * The four polar centers share the vertex holders' primary and secondary layout.
     */
    public static final TypedHolder rtCentroid;
    public static final TypedHolder rtOrthocenter;
    public static final TypedHolder rtIncenter;
    public static final TypedHolder rtCircumcenter;
    public static final MutableLiveData validationMessage;
    /**
     * Fired with Unit.INSTANCE near the end of convertUnits. It is created with no value, so
     * LiveData observers see nothing until the first firing.
     */
    public static final MutableLiveData solved;
    public static final MutableLiveData solvedView;
    /**
     * Fired by notifySaved after a successful save; like solved it starts without a value.
     */
    public static final MutableLiveData saved;
    public static final MutableLiveData savedView;
    // The name that Save suggests: the name of the file last opened or saved.
    public static final MutableLiveData fileName;
    /**
     * Reset first thing in load(); resetState is another name for the same object.
     */
    public static final Mode defaultMode;
    @Keep
    private static final SharedPreferences.OnSharedPreferenceChangeListener sharedPreferencesListener;

    static {
        // Runs once, when the class is first used. prefs is opened from the app context before
        // anything else, and the preference listener is registered only after every other field
        // has been assigned.
        App instance = App.instance;
        Context context = ViewUtils.getApp();
        String name = PreferenceNames.defaultName(context);
        prefs = context.getSharedPreferences(name, 0);
        hasChanges = new MutableLiveData(Boolean.FALSE);
        // Every field named with View is assigned the very same object as its partner, not a
        // read-only wrapper, so a write through either name reaches the same observers.
        hasChangesView = hasChanges;
        lastError = new MutableLiveData(null);
        lastErrorView = lastError;
        solutionKey = new MutableLiveData(null);
        solutionKeyView = solutionKey;
        lastValidation = new MutableLiveData(null);
        lastValidationView = lastValidation;
        // The same index i is used across inputsA, thetasA, altitudesA, verticesA and rtVerticesA.
        // All five arrays hold three entries, and isLoaded reads index i from each one.
        SideRepository[] sides = new SideRepository[3];
        for (int i = 0; i < 3; i++) {
            sides[i] = new SideRepository();
        }
        inputsA = sides;
        angleHolder = new MutableLiveData(null);
        angleHolderView = angleHolder;
        AngleState[] angles = new AngleState[3];
        for (int i = 0; i < 3; i++) {
            angles[i] = new AngleState();
        }
        thetasA = angles;
        solverState = new SolverState();
        typedHolder = new TypedHolder(18);
        triangleState = new TriangleStateViewModel();
        aaoState = new AaoState();
        AltitudeState[] altitudes = new AltitudeState[3];
        for (int i = 0; i < 3; i++) {
            altitudes[i] = new AltitudeState();
        }
        altitudesA = altitudes;
        perimeter = new PerimeterState();
        area = new AreaState();
        VertexState[] vertices = new VertexState[3];
        for (int i = 0; i < 3; i++) {
            vertices[i] = new VertexState();
        }
        verticesA = vertices;
        centroid = new VertexState();
        orthocenter = new VertexState();
        incenter = new VertexState();
        circumcenter = new VertexState();
        TypedHolder[] rtVertices = new TypedHolder[3];
        for (int i = 0; i < 3; i++) {
            rtVertices[i] = new TypedHolder(19);
        }
        rtVerticesA = rtVertices;
        rtCentroid = new TypedHolder(19);
        rtOrthocenter = new TypedHolder(19);
        rtIncenter = new TypedHolder(19);
        rtCircumcenter = new TypedHolder(19);
        validationMessage = new MutableLiveData(null);
        solved = new MutableLiveData();
        solvedView = solved;
        saved = new MutableLiveData();
        savedView = saved;
        fileName = new MutableLiveData(null);
        defaultMode = Mode.DEFAULT;
        // The listener is created and registered last, so every static field above already holds
        // its object once the listener is in place.
        sharedPreferencesListener = new PreferencesListener();
        prefs.registerOnSharedPreferenceChangeListener(sharedPreferencesListener);
    }

    // The names the view models and fragments use for the same objects, not copies. Assigned in
    // textual order, so each takes the object the block above built.
    public static final SideRepository[] sides = inputsA;
    public static final AngleState[] angles = thetasA;
    public static final AltitudeState[] altitudes = altitudesA;
    public static final PerimeterState perimeterState = perimeter;
    public static final AreaState areaState = area;
    public static final VertexState[] vertices = verticesA;
    public static final TypedHolder[] polarPoints = rtVerticesA;
    /**
     * resetState names defaultMode, the object that load() resets before anything else.
     */
    public static final Mode resetState = defaultMode;

    // Converts every stored length and angle to the units currently selected in the settings.
    public static void convertUnits() {
        // Reads both target units once up front: lengthUnit for sides, altitudes, perimeter, area,
        // Cartesian coordinates and polar radii, and unitSelection for angle states and polar
        // directions. Each length quantity is converted only when its stored unit differs from the
        // target, and a quantity whose unitsSource is still null is taken to be in Universal
        // units.
        App instance = App.instance;
        LengthUnit lengthUnit = ViewUtils.getApp().getSettings().getLengthUnit();
        UnitSelection unitSelection = ViewUtils.getApp().getSettings().getUnitSelection();

        // Sides are visited in index order; the unit comparison below uses reference equality on
        // the enum values.
        for (SideRepository sideRepository : inputsA) {
            LengthUnit oldUnits = (LengthUnit) sideRepository.unitsSource.getValue();
            if (oldUnits == null) {
                oldUnits = LengthUnit.Universal;
            }
            if (lengthUnit != oldUnits) {
                double value = Double.NaN;
                // Only User-origin text is converted. Computed sides keep NaN here and skip the
                // conversion, leaving their values to the solve at the end of this method.
                if (sideRepository.isUserOrigin()) {
                    // Empty or unparsable text parses to NaN, so such a side keeps its text
                    // untouched and only its unit changes; text "abc" stays "abc" under the new
                    // unit.
                    value = NumberParser.parse((String) sideRepository.text.getValue(), Double.NaN);
                }
                if (!Double.isInfinite(value) && !Double.isNaN(value)) {
                    // A finite result replaces the text through formatDouble; a non-finite result
                    // clears the side rather than writing Infinity or NaN into it.
                    double converted = new Measure(value, oldUnits).convertTo(lengthUnit).value;
                    if (!Double.isInfinite(converted) && !Double.isNaN(converted)) {
                        sideRepository.setValueText(ViewUtils.formatDouble(converted));
                    } else {
                        App instance2 = App.instance;
                        sideRepository.clear();
                    }
                }
                // The unit is updated even when nothing was converted, so an empty or computed
                // side also switches to the new unit and is not considered again on the next call.
                ViewUtils.setValueIfChanged(sideRepository.angleUnit, lengthUnit);
            }
        }

        // Angle states take the new selection directly; any conversion of their text happens
        // inside setUnits.
        for (AngleState angleState : thetasA) {
            angleState.setUnits(unitSelection);
        }

        // Altitudes repeat the side pattern, except that the user check is isUserEntered, the new
        // text goes into valueText, and a non-finite result calls reset().
        for (AltitudeState altitudeState : altitudesA) {
            LengthUnit oldUnits = (LengthUnit) altitudeState.unitsSource.getValue();
            if (oldUnits == null) {
                oldUnits = LengthUnit.Universal;
            }
            if (lengthUnit != oldUnits) {
                double value;
                if (altitudeState.isUserEntered()) {
                    value = NumberParser.parse((String) altitudeState.text.getValue(), Double.NaN);
                } else {
                    value = Double.NaN;
                }
                if (!Double.isInfinite(value) && !Double.isNaN(value)) {
                    double converted = new Measure(value, oldUnits).convertTo(lengthUnit).value;
                    if (!Double.isInfinite(converted) && !Double.isNaN(converted)) {
                        String piStr = ViewUtils.formatDouble(converted);
                        ViewUtils.setValueIfChanged(altitudeState.valueText, piStr);
                    } else {
                        App instance2 = App.instance;
                        altitudeState.reset();
                    }
                }
                ViewUtils.update(altitudeState.units, lengthUnit);
            }
        }

        // The perimeter has no user helper here: its origin is read directly, and a null or
        // non-User origin gives NaN, so nothing is converted and only the unit changes.
        PerimeterState perimeter = TriangleRepository.perimeter;
        LengthUnit perimeterUnits = (LengthUnit) perimeter.unitsSource.getValue();
        if (perimeterUnits == null) {
            perimeterUnits = LengthUnit.Universal;
        }
        Origin userOrigin = Origin.User;
        if (lengthUnit != perimeterUnits) {
            Origin origin = (Origin) perimeter.origin.getValue();
            double value;
            if (origin == null) {
                App instance2 = App.instance;
                value = Double.NaN;
            } else if (origin == userOrigin) {
                value = NumberParser.parse((String) perimeter.text.getValue(), Double.NaN);
            } else {
                value = Double.NaN;
            }
            if (!Double.isInfinite(value) && !Double.isNaN(value)) {
                double converted = new Measure(value, perimeterUnits).convertTo(lengthUnit).value;
                if (!Double.isInfinite(converted) && !Double.isNaN(converted)) {
                    String piStr = ViewUtils.formatDouble(converted);
                    ViewUtils.setValueIfChanged(perimeter.valueText, piStr);
                } else {
                    App instance3 = App.instance;
                    perimeter.reset();
                }
            }
            ViewUtils.update(perimeter.units, lengthUnit);
        }

        // The area uses the perimeter's origin test but its own three-way conversion in place of
        // Measure.convertTo.
        AreaState area = TriangleRepository.area;
        LengthUnit areaUnits = (LengthUnit) area.unitsSource.getValue();
        if (areaUnits == null) {
            areaUnits = LengthUnit.Universal;
        }
        if (lengthUnit != areaUnits) {
            double value = Double.NaN;
            Origin origin = (Origin) area.origin.getValue();
            if (origin == null) {
                App instance4 = App.instance;
            } else if (origin == userOrigin) {
                value = NumberParser.parse((String) area.text.getValue(), Double.NaN);
            }
            if (!Double.isInfinite(value) && !Double.isNaN(value)) {
                // Areas are converted as squared lengths.
                Measure conversion = new Measure(value, areaUnits);
                if (lengthUnit != areaUnits) {
                    // Converting from Universal keeps the number and only relabels it with the new
                    // unit; converting into Universal sends the value through ChainMeasure with
                    // LengthUnit.Reference as the target; between two other units ChainMeasure
                    // converts directly. For example, an area of 12 stored under Universal becomes
                    // 12 in the newly selected unit.
                    LengthUnit universal = LengthUnit.Universal;
                    if (areaUnits == universal) {
                        conversion = new Measure(value, lengthUnit);
                    } else if (lengthUnit == universal) {
                        conversion = ChainMeasure.convertTo(conversion, LengthUnit.Reference);
                    } else {
                        conversion = ChainMeasure.convertTo(conversion, lengthUnit);
                    }
                }
                double converted = conversion.value;
                // As with the other quantities, a non-finite result resets the area rather than
                // writing Infinity or NaN text.
                if (!Double.isInfinite(converted) && !Double.isNaN(converted)) {
                    String piStr = ViewUtils.formatDouble(converted);
                    ViewUtils.setValueIfChanged(area.valueText, piStr);
                } else {
                    App instance5 = App.instance;
                    area.reset();
                }
            }
            ViewUtils.update(area.units, lengthUnit);
        }

        // Point states convert themselves in setUnits: Cartesian coordinates and polar radii take
        // the length unit, polar directions the angle selection.
        for (VertexState vertexState : verticesA) {
            vertexState.setUnits(lengthUnit);
        }
        centroid.setUnits(lengthUnit);
        orthocenter.setUnits(lengthUnit);
        incenter.setUnits(lengthUnit);
        circumcenter.setUnits(lengthUnit);

        // These casts assume each polar holder keeps a PolarState primary and a PolarAngleState
        // secondary; a holder of another shape throws ClassCastException here.
        for (TypedHolder rtVertexState : rtVerticesA) {
            ((PolarState) rtVertexState.primary).setUnits(lengthUnit);
            ((PolarAngleState) rtVertexState.secondary).setUnits(unitSelection);
        }
        ((PolarState) rtCentroid.primary).setUnits(lengthUnit);
        ((PolarAngleState) rtCentroid.secondary).setUnits(unitSelection);
        ((PolarState) rtOrthocenter.primary).setUnits(lengthUnit);
        ((PolarAngleState) rtOrthocenter.secondary).setUnits(unitSelection);
        ((PolarState) rtIncenter.primary).setUnits(lengthUnit);
        ((PolarAngleState) rtIncenter.secondary).setUnits(unitSelection);
        ((PolarState) rtCircumcenter.primary).setUnits(lengthUnit);
        ((PolarAngleState) rtCircumcenter.secondary).setUnits(unitSelection);

        // solved fires before the re-solve, so its observers run while computed values still hold
        // their old, unconverted numbers.
        solved.setValue(Unit.INSTANCE);

        // A null id reaches the native solver as index -1; the solver receives the freshly
        // converted User values.
        solveStatusView(null);
    }

    /**
     * Empties every input and result and returns the UI to its unknown state without running the
     * solver; fromJson calls it after parsing and before applying a document. hasChanges is
     * cleared at the very end, so any change flagged by the resets themselves is dropped.
     */
    public static void load() {
        defaultMode.reset();
        // solutionKey and lastError use setValue, which notifies observers even when the value is
        // already null; the later fields go through ViewUtils helpers instead.
        solutionKey.setValue(null);
        lastError.setValue(null);
        ViewUtils.update(lastValidation, null);

        for (SideRepository input : inputsA) {
            input.clear();
        }

        ViewUtils.update(angleHolder, null);

        for (AngleState theta : thetasA) {
            theta.reset();
        }

        // solverState returns to Unknown origin, unknown type and error code 0, so the next solve
        // sends no user-set type.
        Origin unknownOrigin = Origin.Unknown;
        ViewUtils.setValueIfChanged((MutableLiveData) solverState.origin, unknownOrigin);

        TriangleType unknownType = TriangleType.unknown;
        ViewUtils.setValueIfChanged((MutableLiveData) solverState.type, unknownType);

        Integer errorCode = 0;
        ViewUtils.setValueIfChanged((MutableLiveData) solverState.errorCode, errorCode);

        ViewUtils.setValueIfChanged((MutableLiveData) typedHolder.primary, Boolean.FALSE);

        // triangleState is reset to Unknown origin, an unknown overall angle type, three unknown
        // per-angle types and savedState 0; the per-angle array is built anew on each call.
        ViewUtils.update(triangleState.origin, unknownOrigin);

        AngleType unknownAngle = AngleType.unknown;
        ViewUtils.setValueIfChanged(triangleState.unit, unknownAngle);

        AngleType[] uuu = new AngleType[3];
        for (int i = 0; i < 3; i++) {
            uuu[i] = unknownAngle;
        }
        ViewUtils.setValueIfChanged(triangleState.units, uuu);

        Integer errorCode1 = 0;
        ViewUtils.setValueIfChanged((MutableLiveData) triangleState.savedState, errorCode1);

        // aaoState gets Unknown origin, classification any, target abc and error code 0; abc is
        // also what a solver target of -1 maps to after a solve.
        ViewUtils.update(aaoState.origin, unknownOrigin);

        Classification anyClassification = Classification.any;
        ViewUtils.update(aaoState.category, anyClassification);

        Category category = Category.abc;
        ViewUtils.update(aaoState.target, category);

        Integer errorCode2 = 0;
        ViewUtils.update(aaoState.errorCode, errorCode2);

        // Altitudes, perimeter and area are emptied through reset(), the Cartesian point states
        // through clear(), and the polar holders through the holder's own clear().
        for (AltitudeState altitudeState : altitudesA) {
            altitudeState.reset();
        }

        perimeter.reset();

        area.reset();

        for (VertexState vertexState : verticesA) {
            vertexState.clear();
        }

        centroid.clear();

        orthocenter.clear();

        incenter.clear();

        circumcenter.clear();

        for (TypedHolder rtVertexState : rtVerticesA) {
            rtVertexState.clear();
        }

        rtCentroid.clear();

        rtOrthocenter.clear();

        rtIncenter.clear();

        rtCircumcenter.clear();

        hasChanges.setValue(Boolean.FALSE);
    }

    /**
     * Reports whether anything at index i was entered by the user: a side, an angle, an altitude,
     * a Cartesian vertex or a polar vertex, testing in that order and stopping at the first hit.
     * With only altitude 1 typed in, isLoaded(1) is true and isLoaded(0) is false. i must be 0, 1
     * or 2; any other value throws ArrayIndexOutOfBoundsException from inputsA.
     */
    public static boolean isLoaded(int i) {
        return inputsA[i].isUserOrigin() ||
                thetasA[i].isUserEntered() ||
                altitudesA[i].isUserEntered() ||
                verticesA[i].isUser() ||
                rtVerticesA[i].isAnyUserSet();
    }

    /**
     * Returns the label for an angle unit from the app's dialogs string array, using the settings'
     * selection when the argument is null. An ordinal outside the array, negative included, falls
     * back to the unknown text: with three labels an ordinal of 1 yields strings[1], while -1 or 3
     * yields the unknown text.
     */
    public static String angleUnitsLabel(UnitSelection unitSelection) {
        String unknownText = App.unknownText;
        // App.unknownText must be set before the first call; when it is null the method ends in
        // Checks.throwUninitializedPropertyAccess instead of returning a label.
        if (unknownText == null) {
            Checks.throwUninitializedPropertyAccess("strUnknown");
            throw null;
        }
        App app = ViewUtils.getApp();
        String[] strings = (String[]) app.dialogs.getValue();

        UnitSelection selection = unitSelection == null ? app.getSettings().getUnitSelection() : unitSelection;

        int i = TriangleMath.unitOrdinal(selection.unit);
        return i >= 0 && i < strings.length ? strings[i] : unknownText;
    }

    /**
     * Reads the whole stream as text, parses it as one JSON object and returns fromJson's result.
     * Read and parse failures return false instead of throwing. An empty stream gives an empty
     * string, which new JSONObject rejects, so it also returns false. On the normal path the
     * stream is closed through the reader before parsing.
     */
    public static boolean load(InputStream inputStream) {
        try {
            // Decodes with Encodings.UTF8, the same charset save encodes with, so a file written
            // by save reads back byte for byte.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Encodings.UTF8), 8192);
            String string;
            try {
                StringWriter writer = new StringWriter();
                char[] cbuf = new char[8192];
                // Copies chunks of up to 8192 chars until read returns -1 at the end of the
                // stream.
                for (int n = reader.read(cbuf); n >= 0; n = reader.read(cbuf)) {
                    writer.write(cbuf, 0, n);
                }
                string = writer.toString();
            } catch (Throwable throwable) {
                ViewUtils.closeFinally(reader, throwable);
                throw throwable;
            }
            // The reader is closed before parsing, so the stream is released even when the text
            // turns out not to be valid JSON.
            reader.close();
            return fromJson(new JSONObject(string));
        } catch (IOException e) {
            App instance = App.instance;
            return false;
        } catch (JSONException e2) {
            App instance2 = App.instance;
            return false;
        }
    }

    /**
     * Restores a saved document in two phases. First it reads every setting and value into locals,
     * so a missing key, a wrong type or an unknown angle unit fails before any state changes. Then
     * it calls load(), writes the settings, fills each state as user input and runs convertUnits,
     * which also solves. Returns true on success; any exception returns false, and only success
     * clears hasChanges at the end.
     */
    public static boolean fromJson(JSONObject jsonObject) {
        boolean success;
        try {
            JSONObject settingsJSONObject = jsonObject.getJSONObject("settings");
            JSONObject unitsJSONObject = settingsJSONObject.getJSONObject("units");

            String unitsLengthStr = unitsJSONObject.getString("length");
            LengthUnit lengthUnit = null;
            // An unknown length key does not fail the load: if no LengthUnit has the saved key,
            // the document loads in Universal units.
            for (LengthUnit unit : LengthUnit.VALUES) {
                if (Checks.areEqual(unit.key, unitsLengthStr)) {
                    lengthUnit = unit;
                    break;
                }
            }
            if (lengthUnit == null) {
                App instance = App.instance;
                lengthUnit = LengthUnit.Universal;
            }

            String unitsAngleStr = unitsJSONObject.getString("angle");
            // An unrecognized angle symbol is fatal instead: the bare Exception is caught below
            // and the method returns false before anything is reset.
            AngleUnit angleUnit = TriangleMath.unitFromSymbol(unitsAngleStr);
            if (angleUnit == null) {
                App instance2 = App.instance;
                throw new Exception();
            }
            UnitSelection unitSelection = new UnitSelection(angleUnit);

            // The precision values stay strings until after the reset, where NumberParser turns
            // them into numbers.
            JSONObject precisionJSONObject = settingsJSONObject.getJSONObject("precision");
            String generalPrecisionStr = precisionJSONObject.getString("general");
            String anglePrecisionStr = precisionJSONObject.getString("angle");

            // Each getBoolean throws JSONException when its key is missing or cannot be read as a
            // boolean, failing the load before the reset.
            JSONObject allowJSONObject = settingsJSONObject.getJSONObject("allow");
            boolean zeroAllowed = allowJSONObject.getBoolean("zero");
            JSONObject negativeJSONObject = allowJSONObject.getJSONObject("negative");
            boolean negativeSideLengthAllowed = negativeJSONObject.getBoolean("side");
            boolean negativeAngleAllowed = negativeJSONObject.getBoolean("angle");
            boolean negativeAltitudeLengthAllowed = negativeJSONObject.getBoolean("altitude");

            JSONObject geometryJSONObject = jsonObject.getJSONObject("geometry");
            JSONObject s_aJSONObject = geometryJSONObject.getJSONObject("sa");

            // Side lengths are kept as raw text and only parsed later by the side states. The
            // array may have any length at this point, but the fill loop further down reads three
            // entries.
            JSONArray lengthJSONArray = s_aJSONObject.getJSONObject("side").getJSONArray("length");
            int sideLengthCount = lengthJSONArray.length();
            String[] sideLengthStrings = new String[sideLengthCount];
            for (int index = 0; index < sideLengthCount; index++) {
                sideLengthStrings[index] = lengthJSONArray.getString(index);
            }

            JSONArray measureArray = s_aJSONObject.getJSONObject("angle").getJSONArray("measure");
            int thetaCount = measureArray.length();
            // Each angle entry becomes a detached AngleState through angleFromJson; only its text
            // parts are copied into thetasA later.
            TriangleValueState[] thetaStates = new TriangleValueState[thetaCount];
            for (int index = 0; index < thetaCount; index++) {
                JSONObject angleTheta = measureArray.getJSONObject(index);
                thetaStates[index] = angleFromJson(angleTheta, unitSelection);
            }

            String aaoCategoryStr = s_aJSONObject.getString("aao");
            Classification variable = null;
            // An unknown classification key falls back to Classification.unknown instead of
            // failing the load.
            for (Classification classification : Classification.VALUES) {
                if (Checks.areEqual(classification.key, aaoCategoryStr)) {
                    variable = classification;
                    break;
                }
            }
            if (variable == null) {
                App instance4 = App.instance;
                variable = Classification.unknown;
            }

            JSONArray heightJSONArray = s_aJSONObject.getJSONObject("altitude").getJSONArray("height");
            int altitudeCount = heightJSONArray.length();
            String[] altitudeStrings = new String[altitudeCount];
            for (int index = 0; index < altitudeCount; index++) {
                altitudeStrings[index] = heightJSONArray.getString(index);
            }

            String perimeterString = s_aJSONObject.getJSONObject("perimeter").getString("length");

            String areaString = s_aJSONObject.getJSONObject("area").getString("sqLength");

            JSONObject xyJSONObject = geometryJSONObject.getJSONObject("xy");
            // Each vertex is an inner array of coordinate strings; inner arrays may differ in
            // length, and each is handed whole to VertexState.load.
            JSONArray vertexJSONArray = xyJSONObject.getJSONObject("vertex").getJSONArray("coordinates");
            int vertexCount = vertexJSONArray.length();
            String[][] vertexStrings = new String[vertexCount][];
            for (int index = 0; index < vertexCount; index++) {
                JSONArray jSONArray = vertexJSONArray.getJSONArray(index);
                int jSONArraylength = jSONArray.length();
                String[] coordinateStrings = new String[jSONArraylength];
                for (int index2 = 0; index2 < jSONArraylength; index2++) {
                    coordinateStrings[index2] = jSONArray.getString(index2);
                }
                vertexStrings[index] = coordinateStrings;
            }

            // The four Cartesian centers share one layout: an object whose coordinate key holds a
            // flat array of strings.
            JSONArray centroidJSONArray = xyJSONObject.getJSONObject("centroid").getJSONArray("coordinate");
            int centroidCount = centroidJSONArray.length();
            String[] centroidStrings = new String[centroidCount];
            for (int index = 0; index < centroidCount; index++) {
                centroidStrings[index] = centroidJSONArray.getString(index);
            }

            JSONArray orthocenterJSONArray = xyJSONObject.getJSONObject("orthocenter").getJSONArray("coordinate");
            int orthocenterCount = orthocenterJSONArray.length();
            String[] orthocenterStrings = new String[orthocenterCount];
            for (int index = 0; index < orthocenterCount; index++) {
                orthocenterStrings[index] = orthocenterJSONArray.getString(index);
            }

            JSONArray incenterJSONArray = xyJSONObject.getJSONObject("incenter").getJSONArray("coordinate");
            int incenterCount = incenterJSONArray.length();
            String[] incenterStrings = new String[incenterCount];
            for (int index = 0; index < incenterCount; index++) {
                incenterStrings[index] = incenterJSONArray.getString(index);
            }

            JSONArray circumcenterJSONArray = xyJSONObject.getJSONObject("circumcenter").getJSONArray("coordinate");
            int circumcenterCount = circumcenterJSONArray.length();
            String[] circumcenterStrings = new String[circumcenterCount];
            for (int index = 0; index < circumcenterCount; index++) {
                circumcenterStrings[index] = circumcenterJSONArray.getString(index);
            }

            // Polar points are read through rtFromJson, which requires a radius string and a
            // direction object for each; the four centers hold a single such object under their
            // coordinate key.
            JSONObject rtJSONObject = geometryJSONObject.getJSONObject("rt");
            JSONArray vertexJSONArray2 = rtJSONObject.getJSONObject("vertex").getJSONArray("coordinates");
            int vertexCount2 = vertexJSONArray2.length();
            RtCoordinate[] rtVertices = new RtCoordinate[vertexCount2];
            for (int index = 0; index < vertexCount2; index++) {
                JSONObject rtVertexCoordinateJSONObject = vertexJSONArray2.getJSONObject(index);
                rtVertices[index] = rtFromJson(rtVertexCoordinateJSONObject, unitSelection);
            }

            JSONObject rtCentroidJSONObject = rtJSONObject.getJSONObject("centroid").getJSONObject("coordinate");
            RtCoordinate rtCentroidCoordinate = rtFromJson(rtCentroidJSONObject, unitSelection);
            JSONObject rtOrthocenterJSONObject = rtJSONObject.getJSONObject("orthocenter").getJSONObject("coordinate");
            RtCoordinate rtOrthocenterCoordinate = rtFromJson(rtOrthocenterJSONObject, unitSelection);
            JSONObject rtIncenterJSONObject = rtJSONObject.getJSONObject("incenter").getJSONObject("coordinate");
            RtCoordinate rtIncenterCoordinate = rtFromJson(rtIncenterJSONObject, unitSelection);
            JSONObject rtCircumcenterJSONObject = rtJSONObject.getJSONObject("circumcenter").getJSONObject("coordinate");
            RtCoordinate rtCircumcenterCoordinate = rtFromJson(rtCircumcenterJSONObject, unitSelection);

            // Everything after this line works on the live state. An exception from here on still
            // returns false, but the reset and any values already applied stay in place.
            load();

            App instance5 = App.instance;
            // Settings go in before any input state is filled: length unit, angle units and both
            // precisions through the SettingsStore setters, then the four allow flags straight
            // into its preferences.
            SettingsStore settingsStore = ViewUtils.getApp().getSettings();
            settingsStore.setLengthUnit(lengthUnit);
            SharedPreferences preferences = settingsStore.prefs;
            settingsStore.setAngleUnits(unitSelection);
            // A precision text that does not parse reaches its setter as NaN.
            settingsStore.setGeneralPrecision(NumberParser.parse(generalPrecisionStr, Double.NaN));
            settingsStore.setAnglePrecision(NumberParser.parse(anglePrecisionStr, Double.NaN));

            // Each flag is written with its own editor and apply(); apply() updates the in-memory
            // preferences at once and writes to disk later.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(settingsStore.zeroAllowedKey, zeroAllowed);
            editor.apply();
            SharedPreferences.Editor editor2 = preferences.edit();
            editor2.putBoolean(settingsStore.negativeSideAllowedKey, negativeSideLengthAllowed);
            editor2.apply();
            SharedPreferences.Editor editor4 = preferences.edit();
            editor4.putBoolean(settingsStore.negativeAngleAllowedKey, negativeAngleAllowed);
            editor4.apply();
            SharedPreferences.Editor editor6 = preferences.edit();
            editor6.putBoolean(settingsStore.negativeAltitudeAllowedKey, negativeAltitudeLengthAllowed);
            editor6.apply();

            // The fill loops run over the live arrays' lengths, three each, so every parsed array
            // needs at least three entries; extra entries are ignored, and a short array throws
            // ArrayIndexOutOfBoundsException, which the general catch turns into false.
            for (int index = 0; index < inputsA.length; index++) {
                String sideLength = sideLengthStrings[index];
                inputsA[index].setInput(sideLength, lengthUnit);
            }

            for (int index = 0; index < thetasA.length; index++) {
                TriangleValueState ppp = thetaStates[index];
                String theta = (String) ppp.theta.getValue();
                // A missing theta is passed as empty text, while null minutes and seconds are
                // passed on unchanged.
                if (theta == null) {
                    App instance6 = App.instance;
                    theta = "";
                }
                String minutes = (String) ppp.minutes.getValue();
                String seconds = (String) ppp.seconds.getValue();
                thetasA[index].setUserInput(theta, minutes, seconds, unitSelection);
            }

            // Only the category is written here; aaoState.origin is not set anywhere in this
            // method.
            ViewUtils.update(aaoState.category, variable);

            for (int index = 0; index < altitudesA.length; index++) {
                String alt = altitudeStrings[index];
                altitudesA[index].setUserInput(alt, lengthUnit);
            }

            perimeter.setUserInput(perimeterString, lengthUnit);

            area.setUserInput(areaString, lengthUnit);

            // Each vertex receives its own inner coordinate array, and each center below its flat
            // array.
            for (int index = 0; index < verticesA.length; index++) {
                verticesA[index].load(vertexStrings[index], lengthUnit);
            }

            centroid.load(centroidStrings, lengthUnit);
            orthocenter.load(orthocenterStrings, lengthUnit);
            incenter.load(incenterStrings, lengthUnit);
            circumcenter.load(circumcenterStrings, lengthUnit);

            // Polar points load from the RtCoordinate values built earlier, with the length unit
            // and the document's angle selection passed along.
            for (int index = 0; index < rtVerticesA.length; index++) {
                rtVerticesA[index].load(rtVertices[index], lengthUnit, unitSelection);
            }

            rtCentroid.load(rtCentroidCoordinate, lengthUnit, unitSelection);
            rtOrthocenter.load(rtOrthocenterCoordinate, lengthUnit, unitSelection);
            rtIncenter.load(rtIncenterCoordinate, lengthUnit, unitSelection);
            rtCircumcenter.load(rtCircumcenterCoordinate, lengthUnit, unitSelection);

            // convertUnits compares each state's unit with the settings just written and then
            // calls solveStatusView(null). The loaded inputs are therefore solved before this method
            // returns.
            convertUnits();

            success = true;
        } catch (JSONException e) {
            App instance7 = App.instance;
            success = false;
        } catch (Exception e2) {
            App instance8 = App.instance;
            success = false;
        }

        // Cleared once more after everything has been applied, so the loaded document starts out
        // unmodified; on failure this step is skipped.
        if (success) {
            hasChanges.setValue(Boolean.FALSE);
        }

        return success;
    }

    /**
     * Applies a line to every point state: Cartesian points through applyLine, polar holders
     * through snapToAngle. An invalid line changes nothing. Neither this method nor rotate nor
     * translate calls solveStatusView, so solved values are refreshed only when that method next
     * runs.
     */
    public static void transform(Line line) {
        if (line.isValid()) {
            for (VertexState vertexState : verticesA) {
                vertexState.applyLine(line);
            }
            centroid.applyLine(line);
            orthocenter.applyLine(line);
            incenter.applyLine(line);
            circumcenter.applyLine(line);

            for (TypedHolder rtVertexState : rtVerticesA) {
                rtVertexState.snapToAngle(line);
            }
            rtCentroid.snapToAngle(line);
            rtOrthocenter.snapToAngle(line);
            rtIncenter.snapToAngle(line);
            rtCircumcenter.snapToAngle(line);
        } else {
            App instance = App.instance;
        }
    }

    /**
     * Rotates every Cartesian and polar point about center, with the given Triangle passed as the
     * rotation argument. Unlike transform there is no validity check, and in each group the
     * vertices go before the four centers.
     */
    public static void rotate(Triangle rotate, CartesianPoint center) {
        for (VertexState vertexState : verticesA) {
            vertexState.rotate(rotate, center);
        }

        centroid.rotate(rotate, center);
        orthocenter.rotate(rotate, center);
        incenter.rotate(rotate, center);
        circumcenter.rotate(rotate, center);

        for (TypedHolder rtVertexState : rtVerticesA) {
            rtVertexState.rotate(rotate, center);
        }

        rtCentroid.rotate(rotate, center);
        rtOrthocenter.rotate(rotate, center);
        rtIncenter.rotate(rotate, center);
        rtCircumcenter.rotate(rotate, center);
    }

    /**
     * Writes the settings and the user-entered geometry as one UTF-8 JSON object and closes the
     * stream. Returns true after a successful write and notifySaved, and false when writing throws
     * IOException. A JSONException or other Exception while building the JSON is not turned into
     * false: it goes to closeFinally with the stream and is rethrown, escaping through
     * sneakyThrow.
     */
    public static boolean save(OutputStream outputStream) {
        try {
            JSONObject jsonRoot = new JSONObject();

            try {
                // App.versionIdText must be initialized; it is stored under the version key, which
                // fromJson never reads back.
                String versionIdText = App.versionIdText;
                if (versionIdText == null) {
                    Checks.throwUninitializedPropertyAccess("strVersionID");
                    throw null;
                }
                jsonRoot.put("version", versionIdText);

                SettingsStore store = ViewUtils.getApp().getSettings();

                JSONObject settingsObject = new JSONObject();

                {
                    JSONObject unitsObject = new JSONObject();
                    // The length unit is saved by key and the angle unit by label; fromJson
                    // resolves the label through TriangleMath.unitFromSymbol, and if that gives
                    // null the saved file loads as false.
                    unitsObject.put("length", store.getLengthUnit().key);
                    unitsObject.put("angle", store.getUnitSelection().unit.label);
                    settingsObject.put("units", unitsObject);
                }

                {
                    JSONObject precisionObject = new JSONObject();
                    // Precisions are written as the store's values; fromJson reads them back with
                    // getString and NumberParser.
                    precisionObject.put("general", store.getGeneralPrecisionValue());
                    precisionObject.put("angle", store.getAnglePrecisionValue());
                    settingsObject.put("precision", precisionObject);
                }

                {
                    JSONObject allowObject = new JSONObject();
                    allowObject.put("zero", store.isZeroAllowed());
                    JSONObject negativeObject = new JSONObject();
                    negativeObject.put("side", store.isNegativeSideAllowed());
                    negativeObject.put("angle", store.isNegativeAngleAllowed());
                    negativeObject.put("altitude", store.isNegativeAltitudeAllowed());
                    allowObject.put("negative", negativeObject);
                    settingsObject.put("allow", allowObject);
                }

                jsonRoot.put("settings", settingsObject);

                JSONObject geometryObject = new JSONObject();

                {
                    JSONObject s_aObject = new JSONObject();

                    JSONArray lengthArray = new JSONArray();
                    // Only User-origin side text is saved; computed sides are written as empty
                    // strings, so a loaded file restores the inputs and leaves the rest to the
                    // solver.
                    for (SideRepository sideRepository : inputsA) {
                        String b = "";
                        if (sideRepository.isUserOrigin()) {
                            b = (String) sideRepository.text.getValue();
                        }
                        lengthArray.put(b);
                    }
                    s_aObject.put("side", new JSONObject().put("length", lengthArray));

                    JSONArray measureArray = new JSONArray();
                    for (AngleState angleState : thetasA) {
                        measureArray.put(angleToJson(angleState));
                    }
                    s_aObject.put("angle", new JSONObject().put("measure", measureArray));

                    // A null category is saved under the unknown key, which fromJson reads back as
                    // Classification.unknown.
                    Classification aaoCategory = (Classification) aaoState.categoryView.getValue();
                    s_aObject.put("aao", (aaoCategory == null ? Classification.unknown : aaoCategory).key);

                    JSONArray heightArray = new JSONArray();
                    for (AltitudeState altitudeState : altitudesA) {
                        // Altitudes save valueText when user-entered and the empty string
                        // otherwise.
                        heightArray.put(altitudeState.isUserEntered() ? (String) altitudeState.valueText.getValue() : "");
                    }
                    s_aObject.put("altitude", new JSONObject().put("height", heightArray));

                    // Perimeter and area text come from each state's getUserText.
                    String perimeterText = perimeter.getUserText();
                    s_aObject.put("perimeter", new JSONObject().put("length", perimeterText));

                    String areaText = area.getUserText();
                    s_aObject.put("area", new JSONObject().put("sqLength", areaText));

                    geometryObject.put("sa", s_aObject);
                }

                {
                    JSONObject xyObject = new JSONObject();

                    JSONArray vertexArray = new JSONArray();
                    // Each vertex becomes an array of coordinate JSON values covering its
                    // IndexRange; an empty range, with first greater than last, gives an empty
                    // array.
                    for (VertexState vertexState : verticesA) {
                        JSONArray coordinateArray = new JSONArray();
                        IndexRange range = vertexState.range;
                        int index = range.first;
                        int last = range.last;
                        if (index <= last) {
                            while (true) {
                                coordinateArray.put(vertexState.coordinate(index).toJson());
                                // Testing for last before incrementing ends the loop on the final
                                // index without stepping past it, even when last is the largest
                                // int.
                                if (index == last) {
                                    break;
                                }
                                index++;
                            }
                        }
                        vertexArray.put(coordinateArray);
                    }
                    xyObject.put("vertex", new JSONObject().put("coordinates", vertexArray));

                    JSONArray centroidArray = new JSONArray();
                    // Centers always save exactly indices 0 and 1, whatever their IndexRange
                    // holds.
                    centroidArray.put(centroid.coordinate(0).toJson());
                    centroidArray.put(centroid.coordinate(1).toJson());
                    xyObject.put("centroid", new JSONObject().put("coordinate", centroidArray));

                    JSONArray orthocenterArray = new JSONArray();
                    orthocenterArray.put(orthocenter.coordinate(0).toJson());
                    orthocenterArray.put(orthocenter.coordinate(1).toJson());
                    xyObject.put("orthocenter", new JSONObject().put("coordinate", orthocenterArray));

                    JSONArray incenterArray = new JSONArray();
                    incenterArray.put(incenter.coordinate(0).toJson());
                    incenterArray.put(incenter.coordinate(1).toJson());
                    xyObject.put("incenter", new JSONObject().put("coordinate", incenterArray));

                    JSONArray circumcenterArray = new JSONArray();
                    circumcenterArray.put(circumcenter.coordinate(0).toJson());
                    circumcenterArray.put(circumcenter.coordinate(1).toJson());
                    xyObject.put("circumcenter", new JSONObject().put("coordinate", circumcenterArray));

                    geometryObject.put("xy", xyObject);
                }

                {
                    JSONObject rtObject = new JSONObject();

                    JSONArray vertexArray = new JSONArray();
                    // Polar points are saved through rtToJson as a radius string and a direction
                    // object, the layout rtFromJson reads.
                    for (TypedHolder holder : rtVerticesA) {
                        vertexArray.put(rtToJson(holder));
                    }
                    rtObject.put("vertex", new JSONObject().put("coordinates", vertexArray));

                    JSONObject rCo = rtToJson(rtCentroid);
                    rtObject.put("centroid", new JSONObject().put("coordinate", rCo));

                    JSONObject rO = rtToJson(rtOrthocenter);
                    rtObject.put("orthocenter", new JSONObject().put("coordinate", rO));

                    JSONObject rI = rtToJson(rtIncenter);
                    rtObject.put("incenter", new JSONObject().put("coordinate", rI));

                    JSONObject rC = rtToJson(rtCircumcenter);
                    rtObject.put("circumcenter", new JSONObject().put("coordinate", rC));

                    geometryObject.put("rt", rtObject);
                }

                jsonRoot.put("geometry", geometryObject);
            } catch (JSONException e2) {
                App instance3 = App.instance;
                ViewUtils.closeFinally(outputStream, e2);
                throw e2;
            } catch (Exception e3) {
                App instance4 = App.instance;
                ViewUtils.closeFinally(outputStream, e3);
                throw e3;
            }

            try {
                try {
                    // The whole document is built in memory before the first byte is written, so a
                    // building error never leaves a partial file behind.
                    String jsonString = jsonRoot.toString();
                    byte[] bytes = jsonString.getBytes(Encodings.UTF8);
                    outputStream.write(bytes);
                    outputStream.flush();
                } catch (Throwable throwable) {
                    ViewUtils.closeFinally(outputStream, throwable);
                    throw throwable;
                }
                // The stream is closed here on success, so callers must not use it after save
                // returns.
                outputStream.close();
                // saved fires only after the bytes were flushed and the stream closed without
                // error.
                notifySaved();
                return true;
            } catch (IOException appIO) {
                App instance5 = App.instance;
                return false;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Fires saved with Unit.INSTANCE; save calls it after a successful write, and it leaves
     * hasChanges as it is.
     */
    public static void notifySaved() {
        saved.setValue(Unit.INSTANCE);
    }

    // The draw panels' toggles name the solve update; a null id solves without a changed value.
    public static void update(CoordinateId coordinateId) {
        solveStatusView(coordinateId);
    }

    // Pushes the current inputs into a native solver and writes the solved values back.
    public static void solveStatusView(CoordinateId coordinateId) {
        // Runs on the caller's thread with one Solver that is used once and closed in finally.
        // Each input goes in with a user flag set only for origin User and NaN otherwise, and
        // after compute every slot is written back to its state. coordinateId reaches the native
        // solve as its ordinal, or -1 when null. Any throwable is rethrown unchecked through
        // sneakyThrow.
        try {
            TriangleType unknownType = TriangleType.unknown;
            Origin unknownOrigin = Origin.Unknown;
            // A new Solver for every call, so no slot from an earlier solve carries over; its
            // constructor starts every slot as non-user with NaN.
            Solver solver = new Solver();
            try {
                // Sides: valueFor turns the text of an Unknown-origin side into empty text, and
                // setSide discards the number unless the origin is User. A Computer side showing 5
                // therefore reaches the solver as user false with NaN.
                for (int i = 0; i < inputsA.length; i++) {
                    SideRepository input = inputsA[i];
                    Origin origin = (Origin) input.origin.getValue();
                    if (origin == null) {
                        origin = unknownOrigin;
                    }
                    Origin textOrigin = (Origin) input.origin.getValue();
                    if (textOrigin == null) {
                        textOrigin = unknownOrigin;
                    }
                    String text = valueFor(textOrigin, (String) input.text.getValue());
                    if (text == null) {
                        text = "";
                    }
                    // setSide casts the tagged value back to ParsedNumber, so the wrapped type
                    // must match what each setter expects; altitudes likewise need RangeInput.
                    ParsedNumber number = new ParsedNumber(text);
                    solver.setSide(i, origin, new TaggedValue(5, number));
                }

                for (int i = 0; i < thetasA.length; i++) {
                    TriangleValueState angleState = thetasA[i];
                    Origin origin = angleOrigin(angleState);
                    UnitSelection unitSelection = angleState.getUnitsOrDefault();
                    String theta = valueFor(origin, (String) angleState.theta.getValue());
                    if (theta == null) {
                        theta = "";
                    }
                    String minutes = (String) angleState.minutes.getValue();
                    String seconds = (String) angleState.seconds.getValue();
                    AngleInput degrees = new AngleInput(theta);
                    SideInput minutesInput;
                    // Minutes go in only when the selection belongs to the DMS family and seconds
                    // only when it is exact DMS; for other selections ThetaSolution gets null for
                    // that part. Null text becomes empty text first.
                    if (TriangleMath.isDmsFamily(unitSelection)) {
                        if (minutes == null) {
                            minutes = "";
                        }
                        minutesInput = new SideInput(minutes);
                    } else {
                        minutesInput = null;
                    }
                    SideInput secondsInput;
                    if (TriangleMath.isDmsExact(unitSelection)) {
                        if (seconds == null) {
                            seconds = "";
                        }
                        secondsInput = new SideInput(seconds);
                    } else {
                        secondsInput = null;
                    }
                    solver.setAngle(i, origin, new ThetaSolution(unitSelection, degrees, minutesInput, secondsInput));
                }

                // The triangle type is sent as a number only when its origin is User; otherwise
                // setSie sends 0 and the solver reports its own type, which is read back below.
                Origin sieOrigin = (Origin) ((MutableLiveData) solverState.originView).getValue();
                Origin sieOrigin1 = sieOrigin == null ? unknownOrigin : sieOrigin;
                TriangleType sieType = (TriangleType) ((MutableLiveData) solverState.typeView).getValue();
                solver.setSie(sieOrigin1, sieType == null ? unknownType : sieType);

                // Angle types are sent whatever their origin; a missing overall type defaults to
                // unknown, and a missing per-angle array to three unknowns.
                AngleType unknownAngle = AngleType.unknown;
                AngleType triangleType = (AngleType) triangleState.unitOut.getValue();
                if (triangleType == null) {
                    triangleType = unknownAngle;
                }
                AngleType[] angleTypes = (AngleType[]) triangleState.unitsInput.getValue();
                if (angleTypes == null) {
                    angleTypes = new AngleType[3];
                    for (int i = 0; i < 3; i++) {
                        angleTypes[i] = unknownAngle;
                    }
                }
                solver.setAro(triangleType, angleTypes);

                // The classification is sent only for origin User, otherwise setAao substitutes
                // Classification.any, and the target slot is reset to -1 on every call.
                Origin targetOrigin = (Origin) aaoState.originView.getValue();
                Origin targetOrigin1 = targetOrigin == null ? unknownOrigin : targetOrigin;
                Classification targetValue = (Classification) aaoState.categoryView.getValue();
                solver.setAao(targetOrigin1, targetValue == null ? Classification.any : targetValue);

                // Altitudes follow the side pattern but wrap their text in RangeInput.
                for (int i = 0; i < altitudesA.length; i++) {
                    AltitudeState altitudeState = altitudesA[i];
                    Origin origin = (Origin) altitudeState.origin.getValue();
                    if (origin == null) {
                        origin = unknownOrigin;
                    }
                    String text = valueFor(origin, (String) altitudeState.text.getValue());
                    if (text == null) {
                        text = "";
                    }
                    RangeInput altitudeInput = new RangeInput(text);
                    solver.setAltitude(i, origin, new TaggedValue(2, altitudeInput));
                }

                // Perimeter and area follow the side pattern with ParsedNumber; a null origin
                // counts as Unknown, so their text is sent as empty.
                Origin perimeterOrigin = (Origin) perimeter.origin.getValue();
                if (perimeterOrigin == null) {
                    perimeterOrigin = unknownOrigin;
                }
                String perimeterText = valueFor(perimeterOrigin, (String) perimeter.text.getValue());
                String perimeterValue = perimeterText == null ? "" : perimeterText;
                ParsedNumber perimeterNumber = new ParsedNumber(perimeterValue);
                solver.setPerimeter(perimeterOrigin, new TaggedValue(4, perimeterNumber));

                Origin areaOrigin = (Origin) area.origin.getValue();
                if (areaOrigin == null) {
                    areaOrigin = unknownOrigin;
                }
                String areaText = valueFor(areaOrigin, (String) area.text.getValue());
                String areaValue = areaText == null ? "" : areaText;
                ParsedNumber areaNumber = new ParsedNumber(areaValue);
                solver.setArea(areaOrigin, new TaggedValue(3, areaNumber));

                // Each Cartesian coordinate is sent by vertex and axis, and setXyVertex stores it
                // at vertex * 2 + axis, so axis must be 0 or 1. Vertex 2 axis 1 lands in slot 5,
                // the last of six, while vertex 0 axis 2 would land in vertex 1's slot 2.
                for (int i = 0; i < verticesA.length; i++) {
                    VertexState vertexState = verticesA[i];
                    IndexRange range = vertexState.range;
                    for (int index = range.first; index <= range.last; index++) {
                        CartesianState coordinate = vertexState.coordinate(index);
                        Origin origin = valueOrigin(coordinate);
                        solver.setXyVertex(i, index, origin, inputNumber(origin, coordinate));
                    }
                }

                // The center ranges are kept in locals and reused when the results are read back,
                // so both passes cover the same indices.
                IndexRange centroidRange = centroid.range;
                for (int index = centroidRange.first; index <= centroidRange.last; index++) {
                    CartesianState coordinate = centroid.coordinate(index);
                    Origin origin = valueOrigin(coordinate);
                    solver.setXyCentroid(index, origin, inputNumber(origin, coordinate));
                }

                IndexRange orthocenterRange = orthocenter.range;
                for (int index = orthocenterRange.first; index <= orthocenterRange.last; index++) {
                    CartesianState coordinate = orthocenter.coordinate(index);
                    Origin origin = valueOrigin(coordinate);
                    solver.setXyOrthocenter(index, origin, inputNumber(origin, coordinate));
                }

                IndexRange incenterRange = incenter.range;
                for (int index = incenterRange.first; index <= incenterRange.last; index++) {
                    CartesianState coordinate = incenter.coordinate(index);
                    Origin origin = valueOrigin(coordinate);
                    solver.setXyIncenter(index, origin, inputNumber(origin, coordinate));
                }

                IndexRange circumcenterRange = circumcenter.range;
                for (int index = circumcenterRange.first; index <= circumcenterRange.last; index++) {
                    CartesianState coordinate = circumcenter.coordinate(index);
                    Origin origin = valueOrigin(coordinate);
                    solver.setXyCircumcenter(index, origin, inputNumber(origin, coordinate));
                }

                // A polar vertex direction's origin is read straight from the state, which gives
                // the same result as angleOrigin; thetaSolution returns ThetaSolution.NONE for any
                // non-User direction.
                for (int i = 0; i < rtVerticesA.length; i++) {
                    TypedHolder holder = rtVerticesA[i];
                    PolarState radius = (PolarState) holder.primary;
                    Origin radiusOrigin = valueOrigin(radius);
                    InputNumber radiusValue = inputNumber(radiusOrigin, radius);
                    PolarAngleState direction = (PolarAngleState) holder.secondary;
                    Origin directionOrigin = (Origin) direction.origin.getValue();
                    if (directionOrigin == null) {
                        directionOrigin = unknownOrigin;
                    }
                    solver.setRtVertex(i, radiusOrigin, radiusValue, directionOrigin, thetaSolution(directionOrigin, direction));
                }

                PolarState centroidRadius = (PolarState) rtCentroid.primary;
                PolarAngleState centroidDirection = (PolarAngleState) rtCentroid.secondary;
                Origin centroidRadiusOrigin = valueOrigin(centroidRadius);
                InputNumber centroidRadiusValue = inputNumber(centroidRadiusOrigin, centroidRadius);
                Origin centroidDirectionOrigin = angleOrigin(centroidDirection);
                solver.setRtCentroid(centroidRadiusOrigin, centroidRadiusValue, centroidDirectionOrigin,
                        thetaSolution(centroidDirectionOrigin, centroidDirection));

                PolarState orthocenterRadius = (PolarState) rtOrthocenter.primary;
                Origin orthocenterRadiusOrigin = valueOrigin(orthocenterRadius);
                InputNumber orthocenterRadiusValue = inputNumber(orthocenterRadiusOrigin, orthocenterRadius);
                PolarAngleState orthocenterDirection = (PolarAngleState) rtOrthocenter.secondary;
                Origin orthocenterDirectionOrigin = angleOrigin(orthocenterDirection);
                solver.setRtOrthocenter(orthocenterRadiusOrigin, orthocenterRadiusValue, orthocenterDirectionOrigin,
                        thetaSolution(orthocenterDirectionOrigin, orthocenterDirection));

                PolarState incenterRadius = (PolarState) rtIncenter.primary;
                Origin incenterRadiusOrigin = valueOrigin(incenterRadius);
                InputNumber incenterRadiusValue = inputNumber(incenterRadiusOrigin, incenterRadius);
                PolarAngleState incenterDirection = (PolarAngleState) rtIncenter.secondary;
                Origin incenterDirectionOrigin = angleOrigin(incenterDirection);
                solver.setRtIncenter(incenterRadiusOrigin, incenterRadiusValue, incenterDirectionOrigin,
                        thetaSolution(incenterDirectionOrigin, incenterDirection));

                PolarState circumcenterRadius = (PolarState) rtCircumcenter.primary;
                Origin circumcenterRadiusOrigin = valueOrigin(circumcenterRadius);
                InputNumber circumcenterRadiusValue = inputNumber(circumcenterRadiusOrigin, circumcenterRadius);
                PolarAngleState circumcenterDirection = (PolarAngleState) rtCircumcenter.secondary;
                Origin circumcenterDirectionOrigin = angleOrigin(circumcenterDirection);
                solver.setRtCircumcenter(circumcenterRadiusOrigin, circumcenterRadiusValue, circumcenterDirectionOrigin,
                        thetaSolution(circumcenterDirectionOrigin, circumcenterDirection));

                // General precision and scaled precision are passed as the two tolerances, along
                // with the negative-side and negative-angle permissions; the zero and
                // negative-altitude permissions are not passed to compute.
                App instance = App.instance;
                SettingsStore settingsStore = ViewUtils.getApp().getSettings();
                CoordinateId result = solver.compute(settingsStore.getGeneralPrecisionValue(), settingsStore.getScaledPrecision(),
                        settingsStore.isNegativeSideAllowed(), settingsStore.isNegativeAngleAllowed(), coordinateId);
                SharedPreferences preferences = settingsStore.prefs;
                String key = settingsStore.generalPrecisionKey;
                String defaultValue = settingsStore.defaultGeneralPrecision;
                // The general precision preference is read as an index into the app's
                // fraction-digit table. Parsing the default first means a stored value that is not
                // an integer falls back to the default; the index must lie within the table or the
                // lookup throws.
                String string = preferences.getString(key, defaultValue);
                int precisionIndex = Integer.parseInt(defaultValue);
                if (string != null) {
                    try {
                        precisionIndex = Integer.parseInt(string);
                    } catch (NumberFormatException e2) {
                    }
                }
                App instance2 = App.instance;
                int[] digits = (int[]) ViewUtils.getApp().precisionGeneralMaximumFractionDigitsArray.getValue();
                int fractionDigits = digits[precisionIndex];

                // Results are read back in the same order the inputs went in, each state taking
                // its returned slot through its own method.
                for (int i = 0; i < inputsA.length; i++) {
                    Solver.Side side = solver.getSide(i);
                    inputsA[i].setFromSolverSide(side);
                }
                for (int i = 0; i < thetasA.length; i++) {
                    Solver.Angle angle = solver.getAngle(i);
                    thetasA[i].applySolverResult(angle);
                }

                // The SIE result is applied only when the type was not user-set, so a user's
                // choice is never overwritten. The solver number maps 0 to unknown, 1 to scalene,
                // 16 to isosceles and 272 to equilateral, and any other number also to unknown. An
                // unknown type gets Unknown origin, any other type Computer.
                Solver.SIE sie = solver.getSie();
                boolean user = sie.getUser();
                Origin computer = Origin.Computer;
                if (!user) {
                    int value = sie.getValue();
                    TriangleType type;
                    if (value != 0) {
                        if (value == 1) {
                            type = TriangleType.scalene;
                        } else if (value == 16) {
                            type = TriangleType.isosceles;
                        } else if (value == 272) {
                            type = TriangleType.equilateral;
                        } else {
                            App instance3 = App.instance;
                            type = unknownType;
                        }
                    } else {
                        type = unknownType;
                    }
                    ViewUtils.setValueIfChanged((MutableLiveData) solverState.type, type);
                    Origin typeOrigin = type == unknownType ? unknownOrigin : computer;
                    ViewUtils.setValueIfChanged((MutableLiveData) solverState.origin, typeOrigin);
                }
                // The SIE error code is written in both cases, user-set or not.
                Integer sieErrorCode = sie.getErrorCode();
                ViewUtils.setValueIfChanged((MutableLiveData) solverState.errorCode, sieErrorCode);

                Solver.ARO aro = solver.getAro();
                // triangleState's origin becomes Computer on every solve, even when the angle
                // class comes back unknown.
                ViewUtils.update(triangleState.origin, computer);
                // The overall angle class maps 1 to acute, 2 to right and 3 to obtuse; 0 or any
                // other number leaves it unknown.
                int triangleTypeValue = aro.getTriangleType();
                AngleType resultType = unknownAngle;
                if (triangleTypeValue != 0) {
                    if (triangleTypeValue == 1) {
                        resultType = AngleType.acute;
                    } else if (triangleTypeValue == 2) {
                        resultType = AngleType.right;
                    } else if (triangleTypeValue == 3) {
                        resultType = AngleType.obtuse;
                    } else {
                        App instance4 = App.instance;
                    }
                }
                ViewUtils.setValueIfChanged(triangleState.unit, resultType);
                // Per-angle types come back as ints and are converted to AngleType values by
                // TriangleTypeConverter.
                AngleType[] resultAngleTypes = TriangleTypeConverter.toTriangleTypes(aro.getAngleTypeArray());
                ViewUtils.setValueIfChanged(triangleState.units, resultAngleTypes);
                // savedState is set to 0 after each solve; no value from the ARO result feeds it.
                Integer aroErrorCode = 0;
                ViewUtils.setValueIfChanged((MutableLiveData) triangleState.savedState, aroErrorCode);

                Solver.AAO aao = solver.getAao();
                // The target maps 0, 1 and 2 to first, second and third, and -1, the value setAao
                // sent, to abc; any other number gives Category.unknown.
                int target = aao.getTarget();
                Category targetCategory;
                if (target == 0) {
                    targetCategory = Category.first;
                } else if (target == 1) {
                    targetCategory = Category.second;
                } else if (target == 2) {
                    targetCategory = Category.third;
                } else if (target == -1) {
                    targetCategory = Category.abc;
                } else {
                    App instance5 = App.instance;
                    targetCategory = Category.unknown;
                }
                ViewUtils.update(aaoState.target, targetCategory);
                Integer aaoErrorCode = aao.getErrorCode();
                ViewUtils.update(aaoState.errorCode, aaoErrorCode);

                // Altitudes, perimeter and area take their results through applySolverResult.
                for (int i = 0; i < altitudesA.length; i++) {
                    altitudesA[i].applySolverResult(solver.getAltitude(i));
                }
                perimeter.applySolverResult(solver.getPerimeter());
                area.applySolverResult(solver.getArea());

                // Results are applied over the same IndexRanges used on the way in, through the
                // same vertex * 2 + axis slots.
                for (int i = 0; i < verticesA.length; i++) {
                    VertexState vertexState = verticesA[i];
                    IndexRange range = vertexState.range;
                    for (int index = range.first; index <= range.last; index++) {
                        Solver.Cartesian.Coordinate coordinate = solver.getXyVertex(i, index);
                        vertexState.coordinate(index).apply(coordinate);
                    }
                }

                for (int index = centroidRange.first; index <= centroidRange.last; index++) {
                    Solver.Cartesian.Coordinate coordinate = solver.getXyCentroid(index);
                    centroid.coordinate(index).apply(coordinate);
                }

                for (int index = orthocenterRange.first; index <= orthocenterRange.last; index++) {
                    Solver.Cartesian.Coordinate coordinate = solver.getXyOrthocenter(index);
                    orthocenter.coordinate(index).apply(coordinate);
                }

                for (int index = incenterRange.first; index <= incenterRange.last; index++) {
                    Solver.Cartesian.Coordinate coordinate = solver.getXyIncenter(index);
                    incenter.coordinate(index).apply(coordinate);
                }

                for (int index = circumcenterRange.first; index <= circumcenterRange.last; index++) {
                    Solver.Cartesian.Coordinate coordinate = solver.getXyCircumcenter(index);
                    circumcenter.coordinate(index).apply(coordinate);
                }

                // Slot 2i holds vertex i's radius and slot 2i + 1 its direction; each center uses
                // slot 0 for the radius and 1 for the direction.
                for (int i = 0; i < rtVerticesA.length; i++) {
                    Solver.Polar.Coordinate radiusCoordinate = solver.getRtVertex(i, 0);
                    TypedHolder holder = rtVerticesA[i];
                    ((PolarState) holder.primary).apply(radiusCoordinate);
                    Solver.Polar.Coordinate directionCoordinate = solver.getRtVertex(i, 1);
                    ((PolarAngleState) holder.secondary).apply(directionCoordinate);
                }

                // centroidRadius and centroidDirection are the objects cast before compute, so
                // they are the same states as rtCentroid's primary and secondary.
                centroidRadius.apply(solver.getRtCentroid(0));
                centroidDirection.apply(solver.getRtCentroid(1));
                ((PolarState) rtOrthocenter.primary).apply(solver.getRtOrthocenter(0));
                ((PolarAngleState) rtOrthocenter.secondary).apply(solver.getRtOrthocenter(1));
                ((PolarState) rtIncenter.primary).apply(solver.getRtIncenter(0));
                ((PolarAngleState) rtIncenter.secondary).apply(solver.getRtIncenter(1));
                ((PolarState) rtCircumcenter.primary).apply(solver.getRtCircumcenter(0));
                ((PolarAngleState) rtCircumcenter.secondary).apply(solver.getRtCircumcenter(1));

                // solutionKey is set only after every state has its result, so its observers see a
                // complete solution.
                solutionKey.setValue(result);
            } finally {
                // close() runs whether or not a step above threw.
                solver.close();
            }
        } catch (Throwable throwable) {
            // Checked exceptions, including any from close(), leave unwrapped and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads an angle state's origin with null mapped to Origin.Unknown; solveStatusView uses it
     * for angles and polar center directions.
     */
    public static final Origin angleOrigin(TriangleValueState triangleValueState) {
        Origin origin = (Origin) triangleValueState.origin.getValue();
        return origin == null ? Origin.Unknown : origin;
    }

    /**
     * Same null-to-Unknown rule as angleOrigin, applied to radius and coordinate states.
     */
    public static final Origin valueOrigin(ValueRepository valueRepository) {
        Origin origin = (Origin) valueRepository.origin.getValue();
        return origin == null ? Origin.Unknown : origin;
    }

    /**
     * Wraps a state's text for the solver. Unknown origin gives empty text and null text also
     * becomes empty, so InputNumber never receives null. The value matters only for origin User,
     * since the solver setters drop it otherwise.
     */
    public static final InputNumber inputNumber(Origin origin, ValueRepository valueRepository) {
        String t = valueFor(origin, (String) valueRepository.text.getValue());
        if (t == null) {
            t = "";
        }
        return new InputNumber(t);
    }

    /**
     * Builds the direction input for a polar point. Any origin other than User returns
     * ThetaSolution.NONE without reading the state. For User origin the theta text, with null
     * turned into empty, always goes in; minutes only under a DMS-family selection and seconds
     * only under exact DMS, and in both cases null text yields a null part rather than empty text.
     */
    public static final ThetaSolution thetaSolution(Origin origin, PolarAngleState polarAngleState) {
        ThetaSolution thetaSolution;
        if (origin == Origin.User) {
            UnitSelection unitSelection = polarAngleState.getUnitsOrDefault();
            String t = valueFor(origin, (String) polarAngleState.theta.getValue());
            String thetaText = t == null ? "" : t;
            ThetaInput theta = new ThetaInput(thetaText);
            String t2 = valueFor(origin, (String) polarAngleState.minutes.getValue());
            SideInput minutesAngleInput;
            if (TriangleMath.isDmsFamily(unitSelection)) {
                if (t2 != null) {
                    minutesAngleInput = new SideInput(t2);
                } else {
                    App instance = App.instance;
                    minutesAngleInput = null;
                }
            } else {
                App instance2 = App.instance;
                if (t2 != null) {
                    t2.length();
                }
                minutesAngleInput = null;
            }
            String t3 = valueFor(origin, (String) polarAngleState.seconds.getValue());
            SideInput secondsAngleInput = null;
            if (TriangleMath.isDmsExact(unitSelection)) {
                if (t3 == null) {
                    App instance3 = App.instance;
                } else {
                    secondsAngleInput = new SideInput(t3);
                }
            } else {
                App instance4 = App.instance;
                if (t3 != null) {
                    t3.length();
                }
            }
            thetaSolution = new ThetaSolution(unitSelection, theta, minutesAngleInput, secondsAngleInput);
        } else {
            thetaSolution = ThetaSolution.NONE;
        }
        return thetaSolution;
    }

    /**
     * Builds a detached AngleState from a saved angle object. optString gives empty text for a
     * missing key, and blank parts are skipped. The origin becomes User when any part read is
     * non-blank, otherwise Unknown. Minutes are read only for DMS-family selections and seconds
     * only for exact DMS, so {"theta":"30","minutes":"15"} under a non-DMS selection yields theta
     * 30 alone, with origin User.
     */
    public static AngleState angleFromJson(JSONObject thetaJSONObject, UnitSelection unitSelection) {
        AngleState angleState = new AngleState();
        Origin origin = Origin.Unknown;
        String string = thetaJSONObject.optString("theta");
        Origin userOrigin = Origin.User;
        if (!StringUtils.isBlank(string)) {
            angleState.setThetaText(string);
            origin = userOrigin;
        }

        if (TriangleMath.isDmsFamily(unitSelection)) {
            String minutes = thetaJSONObject.optString("minutes");
            if (!StringUtils.isBlank(minutes)) {
                angleState.setMinutesText(minutes);
                origin = userOrigin;
            }
            if (TriangleMath.isDmsExact(unitSelection)) {
                String seconds = thetaJSONObject.optString("seconds");
                if (!StringUtils.isBlank(seconds)) {
                    angleState.setSecondsText(seconds);
                    origin = userOrigin;
                }
            }
        }

        angleState.setOrigin(origin);
        return angleState;
    }

    /**
     * Saves a polar holder as a radius string plus the direction written by angleToJson. The
     * radius text is saved only for User origin with non-null text; otherwise the empty string is
     * written, as for computed sides.
     */
    public static JSONObject rtToJson(TypedHolder rt) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        ValueRepository radius = (PolarState) rt.primary;
        Origin origin = (Origin) radius.origin.getValue();
        String m = "";
        if (origin == null) {
            App instance = App.instance;
        } else if (origin == Origin.User) {
            String str = (String) radius.text.getValue();
            if (str == null) {
                App instance2 = App.instance;
            } else {
                m = str;
            }
        }

        jsonObject.put("radius", m);
        jsonObject.put("direction", angleToJson((PolarAngleState) rt.secondary));

        return jsonObject;
    }

    /**
     * Saves an angle state as text parts. theta is always present; minutes appear only for a
     * DMS-family selection and seconds only for exact DMS, so the keys written depend on the
     * state's own unit selection. Each part holds the user's text when the state is user-entered
     * and that text is non-null, and the empty string otherwise.
     */
    public static JSONObject angleToJson(TriangleValueState triangleValueState) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        String seconds = "";
        String degrees;
        if (triangleValueState.isUserEntered()) {
            degrees = (String) triangleValueState.theta.getValue();
            if (degrees == null) {
                App instance = App.instance;
                degrees = "";
            }
        } else {
            degrees = "";
        }
        jsonObject.put("theta", degrees);

        UnitSelection unitSelection = triangleValueState.getUnitsOrDefault();

        if (TriangleMath.isDmsFamily(unitSelection)) {
            UnitSelection unitSelection1 = triangleValueState.getUnitsOrDefault();
            String minutes;
            if (!TriangleMath.isDmsFamily(unitSelection1) || !triangleValueState.isUserEntered()
                    || (minutes = (String) triangleValueState.minutes.getValue()) == null) {
                minutes = "";
            }
            jsonObject.put("minutes", minutes);

            if (TriangleMath.isDmsExact(unitSelection)) {
                UnitSelection unitSelection2 = triangleValueState.getUnitsOrDefault();
                if (TriangleMath.isDmsExact(unitSelection2) && triangleValueState.isUserEntered()) {
                    String b = (String) triangleValueState.seconds.getValue();
                    if (b != null) {
                        seconds = b;
                    }
                }
                jsonObject.put("seconds", seconds);
            }
        }
        return jsonObject;
    }

    /**
     * Reads a saved polar point: radius must be a string and direction an object, or JSONException
     * is thrown. The direction is parsed under the document's angle selection, not the current
     * settings.
     */
    public static RtCoordinate rtFromJson(JSONObject rtVertexCoordinateJSONObject, UnitSelection unitSelection) throws JSONException {
        String r = rtVertexCoordinateJSONObject.getString("radius");
        JSONObject rtDirectionJSONObject = rtVertexCoordinateJSONObject.getJSONObject("direction");
        AngleState angleState = angleFromJson(rtDirectionJSONObject, unitSelection);
        return new RtCoordinate(r, angleState);
    }

    // Values of unknown origin are exported as empty text.
    public static String valueFor(Origin origin, String str) {
        // Origins other than Unknown pass the text through unchanged. With Unknown origin,
        // non-null text becomes empty while null stays null, so callers replace null themselves.
        // For example, (Computer, "3.5") gives "3.5" and (Unknown, "3.5") gives "".
        if (origin == Origin.Unknown) {
            if (str == null) {
                str = null;
            } else {
                str = "";
            }
        }
        return str;
    }

    /**
     * Shifts every Cartesian and polar point by (tX, tY), vertices first and then the centers in
     * each group. Like rotate, it does not re-solve.
     */
    public static void translate(double tX, double tY) {
        for (VertexState vertexState : verticesA) {
            vertexState.translate(tX, tY);
        }
        centroid.translate(tX, tY);
        orthocenter.translate(tX, tY);
        incenter.translate(tX, tY);
        circumcenter.translate(tX, tY);

        for (TypedHolder rtVertexState : rtVerticesA) {
            rtVertexState.translate(tX, tY);
        }
        rtCentroid.translate(tX, tY);
        rtOrthocenter.translate(tX, tY);
        rtIncenter.translate(tX, tY);
        rtCircumcenter.translate(tX, tY);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is neither converted nor
        // wrapped. The RuntimeException return type only lets callers write throw sneakyThrow(t);
        // the method never returns normally.
        throw (T) thrown;
    }

    // Native solver; field names are read by the native library.
    public static final class Solver extends JNIBase {
        /**
         * Carries one solve's inputs and results. Setters fill fixed-size slots, compute calls the
         * native solve with the handle held by JNIBase, and the getters return the objects held in
         * those slots afterwards. Out-of-range indices are ignored by the setters and answered by
         * the getters with a fresh unset value. Sides, angles and altitudes have three slots each,
         * indexed like the repository arrays.
         */
        @Keep
        private final Side[] side;
        @Keep
        private final Angle[] angle;
        @Keep
        private final SIE sie;
        @Keep
        private final ARO aro;
        @Keep
        private final AAO aao;
        @Keep
        private final Altitude[] altitude;
        @Keep
        private final Perimeter perimeter;
        @Keep
        private final Area area;
        /**
         * Cartesian vertex slots hold six entries, axis 0 and 1 for each of three vertices at
         * vertex * 2 + axis; each center array holds two.
         */
        @Keep
        private final Cartesian.Coordinate[] xyVertex;
        @Keep
        private final Cartesian.Coordinate[] xyCentroid;
        @Keep
        private final Cartesian.Coordinate[] xyOrthocenter;
        @Keep
        private final Cartesian.Coordinate[] xyIncenter;
        @Keep
        private final Cartesian.Coordinate[] xyCircumcenter;
        /**
         * Polar slots pair radius and direction: six for the vertices, at vertex * 2 and vertex *
         * 2 + 1, and two for each center.
         */
        @Keep
        private final Polar.Coordinate[] rtVertex;
        @Keep
        private final Polar.Coordinate[] rtCentroid;
        @Keep
        private final Polar.Coordinate[] rtOrthocenter;
        @Keep
        private final Polar.Coordinate[] rtIncenter;
        @Keep
        private final Polar.Coordinate[] rtCircumcenter;

        static {
            // Field IDs are looked up once, when the class is loaded; a NoSuchFieldError from the
            // lookup is caught, so class loading goes on.
            try {
                initFieldIDs();
            } catch (NoSuchFieldError e1) {
                App instance = App.instance;
            }
        }

        /**
         * Starts every slot as not user-set with NaN or the unset coordinate. SIE starts at user
         * false, value 0 and error 0; ARO at type 0 with three unknown angle types; AAO at user
         * false, the unknown classification value, target -1 and error 0.
         */
        public Solver() {
            Side[] sides = new Side[3];
            for (int i = 0; i < 3; i++) {
                sides[i] = new Side(false, Double.NaN);
            }
            side = sides;
            Angle[] angles = new Angle[3];
            for (int i = 0; i < 3; i++) {
                angles[i] = new Angle(false, Double.NaN);
            }
            angle = angles;
            sie = new SIE(false, 0, 0);
            AngleType[] angleTypes = new AngleType[3];
            for (int i = 0; i < 3; i++) {
                angleTypes[i] = AngleType.unknown;
            }
            int[] angleTypeArray = TriangleTypeConverter.toIntArray(angleTypes);
            aro = new ARO(0, angleTypeArray);
            Classification unknown = Classification.unknown;
            // The unknown value is only the starting category; solveStatusView always replaces it
            // through setAao before compute.
            aao = new AAO(false, unknown.value, -1, 0);
            Altitude[] altitudes = new Altitude[3];
            for (int i = 0; i < 3; i++) {
                altitudes[i] = new Altitude(false, Double.NaN);
            }
            altitude = altitudes;
            perimeter = new Perimeter(false, Double.NaN);
            area = new Area(false, Double.NaN);
            Cartesian.Coordinate[] coordinates = new Cartesian.Coordinate[6];
            for (int i = 0; i < 6; i++) {
                coordinates[i] = CartesianCoordinateCompanion.unset();
            }
            xyVertex = coordinates;
            Cartesian.Coordinate[] coordinates1 = new Cartesian.Coordinate[2];
            for (int i = 0; i < 2; i++) {
                coordinates1[i] = CartesianCoordinateCompanion.unset();
            }
            xyCentroid = coordinates1;
            Cartesian.Coordinate[] coordinates2 = new Cartesian.Coordinate[2];
            for (int i = 0; i < 2; i++) {
                coordinates2[i] = CartesianCoordinateCompanion.unset();
            }
            xyOrthocenter = coordinates2;
            Cartesian.Coordinate[] coordinates3 = new Cartesian.Coordinate[2];
            for (int i = 0; i < 2; i++) {
                coordinates3[i] = CartesianCoordinateCompanion.unset();
            }
            xyIncenter = coordinates3;
            Cartesian.Coordinate[] coordinates4 = new Cartesian.Coordinate[2];
            for (int i = 0; i < 2; i++) {
                coordinates4[i] = CartesianCoordinateCompanion.unset();
            }
            xyCircumcenter = coordinates4;
            Polar.Coordinate[] coordinates5 = new Polar.Coordinate[6];
            for (int i = 0; i < 6; i++) {
                coordinates5[i] = PolarCoordinateCompanion.unset();
            }
            rtVertex = coordinates5;
            Polar.Coordinate[] coordinates6 = new Polar.Coordinate[2];
            for (int i = 0; i < 2; i++) {
                coordinates6[i] = PolarCoordinateCompanion.unset();
            }
            rtCentroid = coordinates6;
            Polar.Coordinate[] coordinates7 = new Polar.Coordinate[2];
            for (int i = 0; i < 2; i++) {
                coordinates7[i] = PolarCoordinateCompanion.unset();
            }
            rtOrthocenter = coordinates7;
            Polar.Coordinate[] coordinates8 = new Polar.Coordinate[2];
            for (int i = 0; i < 2; i++) {
                coordinates8[i] = PolarCoordinateCompanion.unset();
            }
            rtIncenter = coordinates8;
            Polar.Coordinate[] coordinates9 = new Polar.Coordinate[2];
            for (int i = 0; i < 2; i++) {
                coordinates9[i] = PolarCoordinateCompanion.unset();
            }
            rtCircumcenter = coordinates9;
        }

        private static final native void initFieldIDs();

        /**
         * Native entry point: takes the object's handle, the two tolerances, the negative flags
         * and a coordinate index, and returns an int that compute reads as an index into
         * CoordinateId.VALUES, with -1 meaning none.
         */
        private final native int solve(long handle, double generalTolerance, double angleTolerance,
                boolean allowNegativeSide, boolean allowNegativeAngle, int coordinateIndex);

        /**
         * Slot 0 takes the radius and slot 1 the direction. Each user flag is true only for origin
         * User, and a non-user slot stores NaN whatever value is passed.
         */
        public final void setRtIncenter(Origin radiusOrigin, InputNumber radius, Origin thetaOrigin, ThetaSolution thetaValue) {
            Origin user = Origin.User;
            rtIncenter[0] = new Polar.Coordinate(radiusOrigin == user, radius.value);
            rtIncenter[1] = new Polar.Coordinate(thetaOrigin == user, thetaValue.getValue());
        }

        /**
         * Same two-slot layout as setRtIncenter.
         */
        public final void setRtOrthocenter(Origin radiusOrigin, InputNumber radius, Origin thetaOrigin, ThetaSolution thetaValue) {
            Origin user = Origin.User;
            rtOrthocenter[0] = new Polar.Coordinate(radiusOrigin == user, radius.value);
            rtOrthocenter[1] = new Polar.Coordinate(thetaOrigin == user, thetaValue.getValue());
        }

        /**
         * Writes slots vertex * 2 and vertex * 2 + 1; vertex 1, for example, fills slots 2 and 3.
         * An index outside the bounds leaves that slot unchanged.
         */
        public final void setRtVertex(int vertex, Origin radiusOrigin, InputNumber radius, Origin thetaOrigin, ThetaSolution thetaValue) {
            int radiusIndex = vertex * 2;
            Origin user = Origin.User;
            if (radiusIndex >= 0 && radiusIndex < xyVertex.length) {
                rtVertex[radiusIndex] = new Polar.Coordinate(radiusOrigin == user, radius.value);
            } else {
                App instance = App.instance;
            }
            int thetaIndex = radiusIndex + 1;
            if (thetaIndex >= 0 && thetaIndex < xyVertex.length) {
                rtVertex[thetaIndex] = new Polar.Coordinate(thetaOrigin == user, thetaValue.getValue());
            } else {
                App instance2 = App.instance;
            }
        }

        /**
         * The type number is sent only when user-set, else 0, and the error code is reset to 0 on
         * every call, so no code from a previous value remains before compute.
         */
        public final void setSie(Origin origin, TriangleType triangleType) {
            boolean user = origin == Origin.User;
            int value = user ? triangleType.value : 0;
            this.sie.setUser(user);
            this.sie.setValue(value);
            this.sie.setErrorCode(0);
        }

        /**
         * Out-of-range indices are ignored. A User side stores the parsed number, any other origin
         * stores NaN, so its text is never consulted.
         */
        public final void setSide(int index, Origin origin, TaggedValue taggedValue) {
            if (index >= 0) {
                Side[] side = this.side;
                if (index < side.length) {
                    boolean user = origin == Origin.User;
                    double value = user ? ((ParsedNumber) taggedValue.value).value : Double.NaN;
                    side[index] = new Side(user, value);
                    return;
                }
            }
            App instance = App.instance;
        }

        /**
         * Centers use the index directly; the Cartesian.Coordinate constructor turns any non-user
         * value into NaN.
         */
        public final void setXyCentroid(int index, Origin origin, InputNumber inputNumber) {
            if (index >= 0) {
                Cartesian.Coordinate[] xyCentroid = this.xyCentroid;
                if (index < xyCentroid.length) {
                    xyCentroid[index] = new Cartesian.Coordinate(origin == Origin.User, inputNumber.value);
                    return;
                }
            }
            App instance = App.instance;
        }

        public final void setXyCircumcenter(int index, Origin origin, InputNumber inputNumber) {
            if (index >= 0) {
                Cartesian.Coordinate[] xyCircumcenter = this.xyCircumcenter;
                if (index < xyCircumcenter.length) {
                    xyCircumcenter[index] = new Cartesian.Coordinate(origin == Origin.User, inputNumber.value);
                    return;
                }
            }
            App instance = App.instance;
        }

        public final void setXyIncenter(int index, Origin origin, InputNumber inputNumber) {
            if (index >= 0) {
                Cartesian.Coordinate[] xyIncenter = this.xyIncenter;
                if (index < xyIncenter.length) {
                    xyIncenter[index] = new Cartesian.Coordinate(origin == Origin.User, inputNumber.value);
                    return;
                }
            }
            App instance = App.instance;
        }

        public final void setXyOrthocenter(int index, Origin origin, InputNumber inputNumber) {
            if (index >= 0) {
                Cartesian.Coordinate[] xyOrthocenter = this.xyOrthocenter;
                if (index < xyOrthocenter.length) {
                    xyOrthocenter[index] = new Cartesian.Coordinate(origin == Origin.User, inputNumber.value);
                    return;
                }
            }
            App instance = App.instance;
        }

        /**
         * Flattens vertex and axis into one slot index, following the layout described on
         * xyVertex.
         */
        public final void setXyVertex(int vertex, int axis, Origin origin, InputNumber inputNumber) {
            int index = vertex * 2 + axis;
            if (index >= 0) {
                Cartesian.Coordinate[] xyVertex = this.xyVertex;
                if (index < xyVertex.length) {
                    xyVertex[index] = new Cartesian.Coordinate(origin == Origin.User, inputNumber.value);
                    return;
                }
            }
            App instance = App.instance;
        }

        /**
         * Maps the native result back to a CoordinateId. A null coordinateId is sent as -1. A
         * result from 0 to VALUES.length - 1 returns that constant, so a result of 0 returns
         * CoordinateId.VALUES[0]; -1 and any other out-of-range number return null.
         */
        public final CoordinateId compute(double generalTolerance, double angleTolerance, boolean allowNegativeSide,
                boolean allowNegativeAngle, CoordinateId coordinateId) {
            int index = coordinateId != null ? coordinateId.ordinal() : -1;
            int result = solve(mNativeHandle, generalTolerance, angleTolerance, allowNegativeSide, allowNegativeAngle, index);
            if (result >= 0) {
                CoordinateId[] idsArr = CoordinateId.VALUES;
                if (result < idsArr.length) {
                    return idsArr[result];
                }
            }
            if (result != -1) {
                App instance = App.instance;
            }
            return null;
        }

        public final AAO getAao() {
            return aao;
        }

        public final ARO getAro() {
            return aro;
        }

        /**
         * An out-of-range index returns a new non-user NaN Altitude that belongs to no slot;
         * getAngle and getSide behave the same way.
         */
        public final Altitude getAltitude(int index) {
            if (index >= 0) {
                Altitude[] altitude = this.altitude;
                if (index < altitude.length) {
                    return altitude[index];
                }
            }
            App instance = App.instance;
            return new Altitude(false, Double.NaN);
        }

        public final Angle getAngle(int index) {
            if (index >= 0) {
                Angle[] angle = this.angle;
                if (index < angle.length) {
                    return angle[index];
                }
            }
            App instance = App.instance;
            return new Angle(false, Double.NaN);
        }

        public final Area getArea() {
            return area;
        }

        public final Perimeter getPerimeter() {
            return perimeter;
        }

        /**
         * The polar and Cartesian getters return an unset coordinate for an out-of-range index
         * instead of throwing.
         */
        public final Polar.Coordinate getRtCentroid(int index) {
            if (index >= 0) {
                Polar.Coordinate[] rtCentroid = this.rtCentroid;
                if (index < rtCentroid.length) {
                    return rtCentroid[index];
                }
            }
            App instance = App.instance;
            return PolarCoordinateCompanion.unset();
        }

        public final Polar.Coordinate getRtCircumcenter(int index) {
            if (index >= 0) {
                Polar.Coordinate[] rtCircumcenter = this.rtCircumcenter;
                if (index < rtCircumcenter.length) {
                    return rtCircumcenter[index];
                }
            }
            App instance = App.instance;
            return PolarCoordinateCompanion.unset();
        }

        public final Polar.Coordinate getRtIncenter(int index) {
            if (index >= 0) {
                Polar.Coordinate[] rtIncenter = this.rtIncenter;
                if (index < rtIncenter.length) {
                    return rtIncenter[index];
                }
            }
            App instance = App.instance;
            return PolarCoordinateCompanion.unset();
        }

        public final Polar.Coordinate getRtOrthocenter(int index) {
            if (index >= 0) {
                Polar.Coordinate[] rtOrthocenter = this.rtOrthocenter;
                if (index < rtOrthocenter.length) {
                    return rtOrthocenter[index];
                }
            }
            App instance = App.instance;
            return PolarCoordinateCompanion.unset();
        }

        /**
         * Same vertex * 2 + component layout as setRtVertex; component 0 is the radius and 1 the
         * direction.
         */
        public final Polar.Coordinate getRtVertex(int vertex, int component) {
            int index = vertex * 2 + component;
            if (index >= 0) {
                Polar.Coordinate[] rtVertex = this.rtVertex;
                if (index < rtVertex.length) {
                    return rtVertex[index];
                }
            }
            App instance = App.instance;
            return PolarCoordinateCompanion.unset();
        }

        public final SIE getSie() {
            return sie;
        }

        public final Side getSide(int index) {
            if (index >= 0) {
                Side[] side = this.side;
                if (index < side.length) {
                    return side[index];
                }
            }
            App instance = App.instance;
            return new Side(false, Double.NaN);
        }

        public final Cartesian.Coordinate getXyCentroid(int index) {
            if (index >= 0) {
                Cartesian.Coordinate[] xyCentroid = this.xyCentroid;
                if (index < xyCentroid.length) {
                    return xyCentroid[index];
                }
            }
            App instance = App.instance;
            return CartesianCoordinateCompanion.unset();
        }

        public final Cartesian.Coordinate getXyCircumcenter(int index) {
            if (index >= 0) {
                Cartesian.Coordinate[] xyCircumcenter = this.xyCircumcenter;
                if (index < xyCircumcenter.length) {
                    return xyCircumcenter[index];
                }
            }
            App instance = App.instance;
            return CartesianCoordinateCompanion.unset();
        }

        public final Cartesian.Coordinate getXyIncenter(int index) {
            if (index >= 0) {
                Cartesian.Coordinate[] xyIncenter = this.xyIncenter;
                if (index < xyIncenter.length) {
                    return xyIncenter[index];
                }
            }
            App instance = App.instance;
            return CartesianCoordinateCompanion.unset();
        }

        public final Cartesian.Coordinate getXyOrthocenter(int index) {
            if (index >= 0) {
                Cartesian.Coordinate[] xyOrthocenter = this.xyOrthocenter;
                if (index < xyOrthocenter.length) {
                    return xyOrthocenter[index];
                }
            }
            App instance = App.instance;
            return CartesianCoordinateCompanion.unset();
        }

        public final Cartesian.Coordinate getXyVertex(int vertex, int axis) {
            int index = vertex * 2 + axis;
            if (index >= 0) {
                Cartesian.Coordinate[] xyVertex = this.xyVertex;
                if (index < xyVertex.length) {
                    return xyVertex[index];
                }
            }
            App instance = App.instance;
            return CartesianCoordinateCompanion.unset();
        }

        /**
         * A non-user origin sends Classification.any's value; the target is reset to -1 on each
         * call, before compute fills it.
         */
        public final void setAao(Origin origin, Classification classification) {
            boolean user = origin == Origin.User;
            int category = user ? classification.value : Classification.any.value;
            aao.setUser(user);
            aao.setCategory(category);
            aao.setTarget(-1);
        }

        /**
         * Angle types are sent whatever their origin, with the array converted to ints by
         * TriangleTypeConverter.
         */
        public final void setAro(AngleType triangleType, AngleType[] angleTypes) {
            this.aro.setTriangleType(triangleType.value);
            ARO aro = this.aro;
            aro.setAngleTypeArray(TriangleTypeConverter.toIntArray(angleTypes));
        }

        /**
         * Like setSide, but the tagged value must wrap a RangeInput.
         */
        public final void setAltitude(int index, Origin origin, TaggedValue taggedValue) {
            if (index >= 0) {
                Altitude[] altitude = this.altitude;
                if (index < altitude.length) {
                    boolean user = origin == Origin.User;
                    double value = user ? ((RangeInput) taggedValue.value).value : Double.NaN;
                    altitude[index] = new Altitude(user, value);
                    return;
                }
            }
            App instance = App.instance;
        }

        /**
         * The angle's value comes from ThetaSolution.getValue() only for origin User; otherwise
         * NaN is stored.
         */
        public final void setAngle(int index, Origin origin, ThetaSolution angleMeasure) {
            if (index >= 0 && index < angle.length) {
                boolean user = origin == Origin.User;
                double value = user ? angleMeasure.getValue() : Double.NaN;
                angle[index] = new Angle(user, value);
            } else {
                App instance = App.instance;
            }
        }

        /**
         * Area and perimeter update their single objects in place instead of replacing them.
         */
        public final void setArea(Origin origin, TaggedValue taggedValue) {
            boolean user = origin == Origin.User;
            area.setUser(user);
            area.setValue(user ? ((ParsedNumber) taggedValue.value).value : Double.NaN);
        }

        public final void setPerimeter(Origin origin, TaggedValue taggedValue) {
            boolean user = origin == Origin.User;
            perimeter.setUser(user);
            perimeter.setValue(user ? ((ParsedNumber) taggedValue.value).value : Double.NaN);
        }

        /**
         * Same two-slot layout as setRtIncenter.
         */
        public final void setRtCentroid(Origin radiusOrigin, InputNumber radius, Origin thetaOrigin, ThetaSolution thetaValue) {
            Origin user = Origin.User;
            rtCentroid[0] = new Polar.Coordinate(radiusOrigin == user, radius.value);
            rtCentroid[1] = new Polar.Coordinate(thetaOrigin == user, thetaValue.getValue());
        }

        public final void setRtCircumcenter(Origin radiusOrigin, InputNumber radius, Origin thetaOrigin, ThetaSolution thetaValue) {
            Origin user = Origin.User;
            rtCircumcenter[0] = new Polar.Coordinate(radiusOrigin == user, radius.value);
            rtCircumcenter[1] = new Polar.Coordinate(thetaOrigin == user, thetaValue.getValue());
        }

        @Keep
        public static final class AAO {
            public static final AAOCompanion Companion = new AAOCompanion();
            private boolean user;
            private int category;
            private int target;
            private int errorCode;

            public AAO(boolean user, int category, int target, int errorCode) {
                this.user = user;
                this.category = category;
                this.target = target;
                this.errorCode = errorCode;
            }

            public final int getCategory() {
                return category;
            }

            public final int getErrorCode() {
                return errorCode;
            }

            public final int getTarget() {
                return target;
            }

            public final boolean getUser() {
                return user;
            }

            public final void setCategory(int category) {
                this.category = category;
            }

            public final void setErrorCode(int errorCode) {
                this.errorCode = errorCode;
            }

            public final void setTarget(int target) {
                this.target = target;
            }

            public final void setUser(boolean user) {
                this.user = user;
            }
        }

        /**
         * Angle-class holder: the overall type as one int and the per-angle types as an int array,
         * both set before compute and read after it.
         */
        @Keep
        public static final class ARO {
            public static final TriangleTypeConverter Companion = new TriangleTypeConverter();
            private int triangleType;
            private int[] angleTypeArray;

            public ARO(int triangleType, int[] angleTypeArray) {
                this.triangleType = triangleType;
                this.angleTypeArray = angleTypeArray;
            }

            public final int[] getAngleTypeArray() {
                return angleTypeArray;
            }

            public final int getTriangleType() {
                return triangleType;
            }

            public final void setAngleTypeArray(int[] angleTypeArray) {
                this.angleTypeArray = angleTypeArray;
            }

            public final void setTriangleType(int triangleType) {
                this.triangleType = triangleType;
            }
        }

        /**
         * Altitude, Angle, Area, Perimeter and Side each pass their flag and value straight to
         * SolverSideBase.
         */
        @Keep
        public static final class Altitude extends SolverSideBase {
            public static final AltitudeCompanion Companion = new AltitudeCompanion();

            public Altitude(boolean user, double value) {
                super(user, value);
            }
        }

        @Keep
        public static final class Angle extends SolverSideBase {
            public static final AngleCompanion Companion = new AngleCompanion();

            public Angle(boolean user, double value) {
                super(user, value);
            }
        }

        @Keep
        public static final class Area extends SolverSideBase {
            public static final AreaCompanion Companion = new AreaCompanion();

            public Area(boolean user, double value) {
                super(user, value);
            }
        }

        @Keep
        public static final class Cartesian {
            /**
             * A coordinate slot that keeps its value only when user is true; new Coordinate(false,
             * 4.0) holds NaN.
             */
            @Keep
            public static final class Coordinate extends SolverSideBase {
                public static final CartesianCoordinateCompanion Companion = new CartesianCoordinateCompanion();

                public Coordinate(boolean user, double value) {
                    super(user, !user ? Double.NaN : value);
                }
            }
        }

        @Keep
        public static final class Perimeter extends SolverSideBase {
            public static final PerimeterCompanion Companion = new PerimeterCompanion();

            public Perimeter(boolean user, double value) {
                super(user, value);
            }
        }

        @Keep
        public static final class Polar {
            /**
             * Same rule as Cartesian.Coordinate: a non-user polar value is stored as NaN.
             */
            @Keep
            public static final class Coordinate extends SolverSideBase {
                public static final PolarCoordinateCompanion Companion = new PolarCoordinateCompanion();

                public Coordinate(boolean user, double value) {
                    super(user, !user ? Double.NaN : value);
                }
            }
        }

        /**
         * Holder for the solver's SIE data: a user flag, the type as a number and an error code.
         * solveStatusView uses the value only when user is false, and always reads the error code.
         */
        @Keep
        public static final class SIE {
            public static final SIECompanion Companion = new SIECompanion();
            private boolean user;
            private int value;
            private int errorCode;

            public SIE(boolean user, int value, int errorCode) {
                this.user = user;
                this.value = value;
                this.errorCode = errorCode;
            }

            public final int getErrorCode() {
                return errorCode;
            }

            public final boolean getUser() {
                return user;
            }

            public final int getValue() {
                return value;
            }

            public final void setErrorCode(int errorCode) {
                this.errorCode = errorCode;
            }

            public final void setUser(boolean user) {
                this.user = user;
            }

            public final void setValue(int value) {
                this.value = value;
            }
        }

        @Keep
        public static final class Side extends SolverSideBase {
            public static final SideCompanion Companion = new SideCompanion();

            public Side(boolean user, double value) {
                super(user, value);
            }
        }
    }
}
