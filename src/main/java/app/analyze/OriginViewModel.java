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
import parse.Numbers;
import signal.Signal;
import model.Origin;
import util.Values;

/**
 * Holds the solve mode and scales or resets the triangle data held in TriangleRepository.
 */
public final class OriginViewModel extends RepositoryViewModel {

	public final MutableLiveData<SolveMode> mode = new MutableLiveData<>(SolveMode.defaultMode);
	/**
	 * Same LiveData object as mode, not a copy.
	 */
	public final MutableLiveData<SolveMode> currentMode = mode;

	/**
	 * Last output.
	 */
	public final MediatorLiveData<Signal> combinedResult;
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
		var originChange = TriangleRepository.originChanged;
		// result fires on a mode change or on originChanged; the kind 1 observer casts each value
		// to Signal, so originChanged must carry Signal values.
		final var result = new MediatorLiveData<Signal>();
		var observer0 = new LiveDataObserver(result, 0);
		var observer1 = new LiveDataObserver(result, 1);
		result.addSource(currentMode, observer0);
		result.addSource(originChange, observer1);
		combinedResult = result;

		// Both fields refer to the repository's LiveData, not copies.
		this.originSource = TriangleRepository.solveFlag;
		this.textSource = TriangleRepository.solveResultView;
	}

	/**
	 * Scaling the triangle by a scale factor which origin on the point given.
	 *
	 * @param scale scale factor.
	 * @param center scaling origin point.
	 */
	public static void scale(double scale, @NonNull CartesianPoint center)
	{
		TriangleRepository repository = TriangleRepository.INSTANCE;

		// An invalid scale or center skips all scaling, but reset still runs afterwards.
		if (Values.isValid(scale) && center.isValid())
		{
			// extend side measurement
			for (var s : TriangleRepository.sides)
			{
				// Only user-entered sides are rewritten, through their input; text that doesn't
				// parse, or parses to NaN or infinity, is left unchanged.
				if (s.isUserInput())
				{
					var z = Numbers.parseOr((String) s.text.getValue(), Double.NaN);
					if (isNaN(z) || isInfinite(z))
					{
						App app = App.instance;
					}
					else
					{
						var text = Values.format(z * scale);
						Values.setText(s.input, text);
					}
				}
			}
			// extend altitude measurement
			for (var a : TriangleRepository.altitudes)
			{
				if (a.isUserInput())
				{
					var z = Numbers.parseOr((String) a.text.getValue(), Double.NaN);
					if (Values.isValid(z))
					{
						var text = Values.format(z * scale);
						Values.setText(a.input, text);
					}
					else
					{
						App app = App.instance;
					}
				}
			}

			// extend perimeter and area
			var perimeter = TriangleRepository.perimeterState;
			// A null origin leaves the perimeter unscaled.
			var perimeterResult = (Origin) perimeter.origin.getValue();
			if (perimeterResult == null)
			{
				App app = App.instance;
			}
			else if (perimeterResult == Origin.User)
			{
				var z = Numbers.parseOr((String) perimeter.text.getValue(), Double.NaN);
				if (Values.isValid(z))
				{
					var text = Values.format(z * scale);
					Values.setText(perimeter.input, text);
				}
				else
				{
					App app = App.instance;
				}
			}
			var area = TriangleRepository.areaState;
			var areaResult = (Origin) area.origin.getValue();
			if (areaResult == null)
			{
				App app = App.instance;
			}
			else if (areaResult == Origin.User)
			{
				var z = Numbers.parseOr((String) area.text.getValue(), Double.NaN);
				if (Values.isValid(z))
				{
					// Area grows with the square of the scale: scale 2 turns area 3 into 12.
					z *= scale;
					z *= scale;
					var text = Values.format(z);
					Values.setText(area.input, text);
				}
				else
				{
					App app = App.instance;
				}
			}

			// extend vertex, cue, and polar coordinates
			for (var v : TriangleRepository.vertices) v.scale(scale, center);
			TriangleRepository.centroid.scale(scale, center);
			TriangleRepository.orthocenter.scale(scale, center);
			TriangleRepository.incenter.scale(scale, center);
			TriangleRepository.circumcenter.scale(scale, center);
			for (var p : TriangleRepository.polarPoints) p.scale(scale, center);
			TriangleRepository.rtCentroid.scale(scale, center);
			TriangleRepository.rtOrthocenter.scale(scale, center);
			TriangleRepository.rtIncenter.scale(scale, center);
			TriangleRepository.rtCircumcenter.scale(scale, center);
		}
		else
		{
			App app = App.instance;
		}

		// Runs on every call, whether or not anything was scaled.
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
		// Validates dimension before searching; the first match returns true.
		Support.check("dimension", dimension);
		TriangleRepository repository = TriangleRepository.INSTANCE;

		for (var v : TriangleRepository.vertices) if (v.hasDimension(dimension)) return true;
		return TriangleRepository.centroid.hasDimension(dimension)
			|| TriangleRepository.orthocenter.hasDimension(dimension)
			|| TriangleRepository.incenter.hasDimension(dimension)
			|| TriangleRepository.circumcenter.hasDimension(dimension);
	}

	public static boolean isAnyPolarLabelShown()
	{
		TriangleRepository repository = TriangleRepository.INSTANCE;
		for (var p : TriangleRepository.polarPoints) if (p.isLabelShown()) return true;
		return TriangleRepository.rtCentroid.isLabelShown()
			|| TriangleRepository.rtOrthocenter.isLabelShown()
			|| TriangleRepository.rtIncenter.isLabelShown()
			|| TriangleRepository.rtCircumcenter.isLabelShown();
	}

	public static boolean isAnyAngleLabelShown()
	{
		TriangleRepository repository = TriangleRepository.INSTANCE;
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
		// Clears all solving data in the repository.
		TriangleRepository.INSTANCE.reset(null);
	}
}
