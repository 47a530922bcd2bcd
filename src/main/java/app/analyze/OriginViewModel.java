/*
 * Holds the origin screen's state and rescales the user-entered triangle. The constructor merges
 * the solve mode and the repository's solvedView into combinedResult, which emits Unit when either
 * changes. It also exposes two repository LiveData objects as originSource and textSource. scale
 * multiplies user-given sides, altitudes and perimeter by the factor and the area by its square,
 * and calls scale on each vertex and center point. It then calls reset, which asks the repository
 * to solve again. hasDimension and the two label queries only read repository points.
 */
package app.analyze;

import static java.lang.Double.isInfinite;
import static java.lang.Double.isNaN;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;

import app.geometry.CartesianPoint;
import app.number.NumberParser;
import app.zalterel.math.ViewUtils;
import kotlin.Unit;
import model.Origin;
import util.Values;

public final class OriginViewModel extends RepositoryViewModel {

	/**
	 * Starts at SolveMode.defaultMode, which is SA.
	 */
	public final MutableLiveData<SolveMode> selectedMode = new MutableLiveData<>(SolveMode.defaultMode);
	/**
	 * The same object as selectedMode, so a value set through either name reaches observers of
	 * both.
	 */
	public final MutableLiveData<SolveMode> currentMode = selectedMode;

	/**
	 * Last output.
	 */
	public final MediatorLiveData<Unit> combinedResult;
	/**
	 * Triangle data source(origin).
	 */
	public final MutableLiveData originSource;
	/**
	 * Triangle data source(text).
	 */
	public final MutableLiveData textSource;

	public OriginViewModel(@NonNull SavedStateHandle savedStateHandle)
	{
		super(savedStateHandle);

		// initialize result of changed data or solve mode
		var originChange = TriangleRepository.solvedView;
		// result fires on a mode change or on originChanged; the kind 1 observer casts each value
		// to Unit, so originChanged must carry Unit values.
		final var result = new MediatorLiveData<Unit>();
		var observer0 = new LiveDataObserver(result, 0);
		var observer1 = new LiveDataObserver(result, 1);
		// A MediatorLiveData watches its sources only while it has active observers, so
		// combinedResult stays silent until something observes it.
		result.addSource(currentMode, observer0);
		result.addSource(originChange, observer1);
		combinedResult = result;

		// These are the repository's shared LiveData objects, so the view model and repository see
		// the same values.
		this.originSource = TriangleRepository.lastErrorView;
		this.textSource = TriangleRepository.solutionKeyView;
	}

	/**
	 * Scaling the triangle by a scale factor which origin on the point given.
	 *
	 * @param scale scale factor.
	 * @param center scaling origin point.
	 */
	public static void scale(double scale, @NonNull CartesianPoint center)
	{
		TriangleRepository repository = TriangleRepository.instance;

		// A non-finite factor or center skips every change below, but reset at the end still runs.
		if (ViewUtils.isFinite(scale) && center.isFinite())
		{
			// extend side measurement
			for (var s : TriangleRepository.sides)
			{
				if (s.isUserOrigin())
				{
					// Text that does not parse becomes NaN and that side keeps its text. For
					// example, text 4 with scale 2.5 is replaced by the formatted form of 10.
					var z = NumberParser.parseOrDefault((String) s.valueText.getValue(), Double.NaN);
					if (isNaN(z) || isInfinite(z))
					{
						App app = App.instance;
					}
					else
					{
						var text = ViewUtils.formatDouble(z * scale);
						ViewUtils.setValueIfChanged(s.valueText, text);
					}
				}
			}
			// extend altitude measurement
			for (var a : TriangleRepository.altitudes)
			{
				if (a.isUserEntered())
				{
					var z = NumberParser.parseOrDefault((String) a.valueText.getValue(), Double.NaN);
					// Only values accepted by Values.isValid are rescaled; any other altitude text
					// is left unchanged.
					if (Values.isValid(z))
					{
						var text = ViewUtils.formatDouble(z * scale);
						ViewUtils.setValueIfChanged(a.valueText, text);
					}
					else
					{
						App app = App.instance;
					}
				}
			}

			// extend perimeter and area
			var perimeter = TriangleRepository.perimeterState;
			// Only a perimeter whose origin is Origin.User is rescaled. A null or computed origin
			// is left for the re-solve in reset to recompute.
			var perimeterResult = (Origin) perimeter.origin.getValue();
			if (perimeterResult == null)
			{
				App app = App.instance;
			}
			else if (perimeterResult == Origin.User)
			{
				var z = NumberParser.parseOrDefault((String) perimeter.valueText.getValue(), Double.NaN);
				if (Values.isValid(z))
				{
					var text = ViewUtils.formatDouble(z * scale);
					ViewUtils.setValueIfChanged(perimeter.valueText, text);
				}
				else
				{
					App app = App.instance;
				}
			}
			var area = TriangleRepository.areaState;
			// The area follows the same rule as the perimeter: only an Origin.User value is
			// rescaled.
			var areaResult = (Origin) area.origin.getValue();
			if (areaResult == null)
			{
				App app = App.instance;
			}
			else if (areaResult == Origin.User)
			{
				var z = NumberParser.parseOrDefault((String) area.valueText.getValue(), Double.NaN);
				if (Values.isValid(z))
				{
					// Area grows with the square of the factor, so multiplying twice turns area 6
					// with scale 2 into 24.
					z *= scale;
					z *= scale;
					var text = ViewUtils.formatDouble(z);
					ViewUtils.setValueIfChanged(area.valueText, text);
				}
				else
				{
					App app = App.instance;
				}
			}

			// extend vertex, cue, and polar coordinates
			for (var v : TriangleRepository.vertices) v.scale(scale, center);
			// The four center points are scaled about the same center as the vertices.
			TriangleRepository.centroid.scale(scale, center);
			TriangleRepository.orthocenter.scale(scale, center);
			TriangleRepository.incenter.scale(scale, center);
			TriangleRepository.circumcenter.scale(scale, center);
			// The rt-prefixed points get the same factor and center, so both point sets stay in
			// step.
			for (var p : TriangleRepository.rtVerticesA) p.scale(scale, center);
			TriangleRepository.rtCentroid.scale(scale, center);
			TriangleRepository.rtOrthocenter.scale(scale, center);
			TriangleRepository.rtIncenter.scale(scale, center);
			TriangleRepository.rtCircumcenter.scale(scale, center);
		}
		else
		{
			App app = App.instance;
		}

		// Runs on every call, including one whose factor or center was rejected.
		reset();
	}

	/**
	 * Seeking any vertex or center point has specified dimension.
	 *
	 * @param dimension dimension specified.
	 * @return {@code true} if it is.
	 */
	public static boolean hasDimension(int dimension)
	{
		// Only 1 and 2 are accepted; any other value throws before the repository is read.
		if (dimension < 1 || dimension > 2) throw new IllegalArgumentException("dimension");
		TriangleRepository repository = TriangleRepository.instance;

		// Returns at the first vertex that has the dimension; the centers are then checked in a
		// fixed order, stopping at the first match.
		for (var v : TriangleRepository.vertices) if (v.hasDimension(dimension)) return true;
		return TriangleRepository.centroid.hasDimension(dimension)
			|| TriangleRepository.orthocenter.hasDimension(dimension)
			|| TriangleRepository.incenter.hasDimension(dimension)
			|| TriangleRepository.circumcenter.hasDimension(dimension);
	}

	/**
	 * True when any rt-prefixed vertex or center shows its label.
	 */
	public static boolean hasSideLabel()
	{
		TriangleRepository repository = TriangleRepository.instance;
		for (var p : TriangleRepository.rtVerticesA) if (p.isLabelShown()) return true;
		return TriangleRepository.rtCentroid.isLabelShown()
			|| TriangleRepository.rtOrthocenter.isLabelShown()
			|| TriangleRepository.rtIncenter.isLabelShown()
			|| TriangleRepository.rtCircumcenter.isLabelShown();
	}

	/**
	 * True when any vertex or any of the four centers shows its angle label.
	 */
	public static boolean hasAngleLabel()
	{
		TriangleRepository repository = TriangleRepository.instance;
		for (var v : TriangleRepository.vertices) if (v.isAngleLabelShown()) return true;
		return TriangleRepository.centroid.isAngleLabelShown()
			|| TriangleRepository.orthocenter.isAngleLabelShown()
			|| TriangleRepository.incenter.isAngleLabelShown()
			|| TriangleRepository.circumcenter.isAngleLabelShown();
	}

	/**
	 * Resetting all solving data.
	 */
	public static void reset()
	{
		// Solves again from the user values, which replaces all solving data in the repository.
		TriangleRepository.solveStatusView(null);
	}
}
