/*
 * Builds LiveData that fire when any triangle input changes, and turns repository state into a
 * SolverSnapshot. Each side and each vertex coordinate pairs its origin with its value text; each
 * angle pairs its origin with its theta text. These pairs, plus each angle's minutes and seconds
 * combinations, feed combined through one shared DispatchObserver. The AAO category and target
 * feed combined through a ResultObserver. Each vertex also gets one mediator over its two
 * coordinate origins and one over its two coordinate error messages. create reads the current
 * values into arrays and wraps them with the AAO state and active mode.
 */
package app.analyze;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;

import app.geometry.CartesianPoint;
import model.Origin;
import com.lanledex.zalterel.repository.TriangleValueState;
import state.Mode;
import state.VertexState;

public final class TriangleViewModel3 extends SolverViewModel {

	/**
	 * Change of triangle.
	 */
	public final MediatorLiveData combined;
	/**
	 * Angle data source(vertex).
	 */
	public final VertexState[] angleSources;
	/**
	 * Vertex value of angle.
	 */
	public final MutableLiveData[] angleValues;
	/**
	 * Vertex angle importance.
	 */
	public final MutableLiveData[] angleStates;

	public TriangleViewModel3(@NonNull SavedStateHandle savedStateHandle) {
		super(savedStateHandle);

		// combined change of the triangle
		var sides = TriangleRepository.sides;
		var angles = TriangleRepository.angles;
		var aao = TriangleRepository.aaoState;
		var vertices = TriangleRepository.vertices;
		combined = new MediatorLiveData();
		// One observer instance serves every side, angle and vertex source added below.
		var observer = new DispatchObserver(aao, sides, angles, vertices, combined, 1);
		for (var s : sides) {
			var change = new MediatorLiveData();
			// Each source's mapper is given the other member of the pair, so a change to either
			// the origin or the text reaches the same mediator.
			change.addSource(s.origin, new ObserverMapper(s.valueText, change, 9));
			change.addSource(s.valueText, new ObserverMapper(s.origin, change, 10));
			combined.addSource(change, observer);
		}
		for (var a : angles) {
			var change = new MediatorLiveData();
			change.addSource(a.origin, new ObserverMapper(a.thetaText, change, 9));
			change.addSource(a.thetaText, new ObserverMapper(a.origin, change, 10));
			combined.addSource(change, observer);
			// The minutes and seconds combinations from TriangleBase are added to combined
			// directly, without their own pair mediator.
			combined.addSource(TriangleBase.combineFirst(a.origin, a.units, a.minutesText), observer);
			combined.addSource(TriangleBase.combineSecond(a.origin, a.units, a.secondsText), observer);
		}
		for (var v : vertices) {
			var first = v.coordinate(0);
			var change0 = new MediatorLiveData();
			change0.addSource(first.origin, new ObserverMapper(first.valueText, change0, 9));
			change0.addSource(first.valueText, new ObserverMapper(first.origin, change0, 10));
			combined.addSource(change0, observer);
			var second = v.coordinate(1);
			var change1 = new MediatorLiveData();
			change1.addSource(second.origin, new ObserverMapper(second.valueText, change1, 9));
			change1.addSource(second.valueText, new ObserverMapper(second.origin, change1, 10));
			combined.addSource(change1, observer);
		}
		var refresh = new ResultObserver(sides, angles, vertices, combined, 1);
		var aaoChange = new MediatorLiveData();
		aaoChange.addSource(aao.category, new ObserverMapper(aao.target, aaoChange, 11));
		aaoChange.addSource(aao.target, new ObserverMapper(aao.category, aaoChange, 12));
		// AAO changes go through ResultObserver rather than the DispatchObserver used for the
		// other inputs.
		combined.addSource(aaoChange, refresh);

		// initialize vertices angle origins
		angleSources = TriangleRepository.vertices;
		var values = new MutableLiveData[angleSources.length];
		for (var i = 0; i < values.length; i++) {
			final var v = angleSources[i];
			App app = App.instance;
			var origin0 = v.coordinate(0).origin;
			var origin1 = v.coordinate(1).origin;
			var change = new MediatorLiveData();
			change.addSource(origin0, new ObserverMapper(origin1, change, 7));
			change.addSource(origin1, new ObserverMapper(origin0, change, 8));
			values[i] = change;
		}
		angleValues = values;

		// initialize vertices angle importance
		var list = new MutableLiveData[TriangleRepository.vertices.length];
		for (var i = 0; i < list.length; i++) {
			final var v = TriangleRepository.vertices[i];
			App app = App.instance;
			// Throws ClassCastException if a coordinate's errorMessage is not a MutableLiveData.
			var primary = (MutableLiveData) v.coordinate(0).errorMessage;
			var secondary = (MutableLiveData) v.coordinate(1).errorMessage;
			var change = new MediatorLiveData();
			change.addSource(primary, new ObserverMapper(change, secondary, 13));
			change.addSource(secondary, new ObserverMapper(change, primary, 14));
			list[i] = change;
		}
		angleStates = list;
	}

	@NonNull
	public static SolverSnapshot create(@NonNull SideRepository[] sides, @NonNull AngleState[] angles, @NonNull Triangle.AAO aao, @NonNull VertexState[] vertices
		, @NonNull Mode active
	) {
		var sideLengths = new double[sides.length];
		// Values are read in repository order, and each array is as long as its argument array.
		for (var i = 0; i < sideLengths.length; i++) sideLengths[i] = sides[i].getValue();
		var angleValues = new double[angles.length];
		for (var i = 0; i < angleValues.length; i++) angleValues[i] = angles[i].getValueRadians();
		var origins = new Origin[vertices.length][];
		for (var i = 0; i < origins.length; i++) {
			var pair = new Origin[2];
			for (var j = 0; j < 2; j++) {
				var d = (Origin) vertices[i].coordinate(j).origin.getValue();
				// A vertex coordinate with no origin yet counts as Origin.Unknown.
				if (d == null) d = Origin.Unknown;
				pair[j] = d;
			}
			origins[i] = pair;
		}
		var points = new CartesianPoint[vertices.length];
		for (var i = 0; i < points.length; i++) points[i] = vertices[i].point();
		// Hands the current values to SolverSnapshot, which passes them to TriangleBase.
		return new SolverSnapshot(sideLengths, angleValues, aao, points, active);
	}
}
