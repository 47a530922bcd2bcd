/*
 * Looks up views inside the host fragment's root view and returns them in the shape that kind
 * selects. Kinds 0 and 1 each return a single TableLayout. Kinds 2 to 5 each collect seven
 * controls into one PolarInput: an origin toggle, a radius field and its units label, a theta
 * field and its units label, and minutes and seconds fields; their expression texts name centroid,
 * circumcenter, incenter and orthocenter. Any other kind builds three VertexRow objects from
 * TriangleInputFragment's per-vertex id tables. Every call repeats the lookups through
 * requireView, so it must run while the fragment has a view, and it builds new holder objects each
 * time.
 */
package app.ui;

import runtime.Checks;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

/**
 * The declared return type is Object; the actual type depends on kind and is TableLayout,
 * PolarInput or VertexRow[].
 */
public final class RowViewsProvider extends Lambda implements Function0 {

   /**
    * Fixed at construction. Values 0 to 5 pick named branches, and every other value, negative
    * ones included, falls to the three-row default.
    */
   public final int kind;
   /**
    * Supplies the root view through requireView; the default branch reads the static id tables
    * from the TriangleInputFragment class.
    */
   public final TriangleInputFragment host;

   public RowViewsProvider(TriangleInputFragment host, int kind) {
      // Arity 0 matches Function0.
      super(0);
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Unlike the other branches, this result is cast without a Checks call. A cast lets
            // null through, so a missing table arrives as null, while a view of another class
            // throws ClassCastException.
            return (TableLayout)this.host.requireView().findViewById(2131297013);
         case 1:
            return (TableLayout)this.host.requireView().findViewById(2131297015);
         case 2: {
            // The root view is fetched once here and shared by the seven lookups below, so they
            // all search the same tree.
            View view = this.host.requireView();
            View originView = view.findViewById(2131296958);
            // Each lookup result goes to Checks.checkExpression together with the source
            // expression text before it is cast. That text, ellipsis included, is only a message
            // argument, so changing an id means changing the number in findViewById, not the text.
            Checks.checkExpression(originView, "view.findViewById(R.id.tb_label_centroid_origin)");
            // Throws ClassCastException if the view under that id is not a ToggleButtonOrigin.
            ToggleButtonOrigin origin = (ToggleButtonOrigin)originView;
            View radiusView = view.findViewById(2131296482);
            Checks.checkExpression(radiusView, "view.findViewById(R.id.et_centroid_radius)");
            EditTextComplete radius = (EditTextComplete)radiusView;
            View radiusUnitsView = view.findViewById(2131297042);
            Checks.checkExpression(radiusUnitsView, "view.findViewById(R.id.tv_centroid_radius_units)");
            TextView radiusUnits = (TextView)radiusUnitsView;
            View thetaView = view.findViewById(2131296484);
            Checks.checkExpression(thetaView, "view.findViewById(R.id.et_centroid_theta)");
            EditTextComplete theta = (EditTextComplete)thetaView;
            View thetaUnitsView = view.findViewById(2131297076);
            Checks.checkExpression(thetaUnitsView, "view.findViewById(R.id.t\u2026bel_centroid_theta_units)");
            TextView thetaUnits = (TextView)thetaUnitsView;
            View minutesView = view.findViewById(2131296481);
            Checks.checkExpression(minutesView, "view.findViewById(R.id.et_centroid_minutes)");
            EditTextComplete minutes = (EditTextComplete)minutesView;
            View secondsView = view.findViewById(2131296483);
            Checks.checkExpression(secondsView, "view.findViewById(R.id.et_centroid_seconds)");
            EditTextComplete seconds = (EditTextComplete)secondsView;
            // PolarInput takes its arguments by position: origin, radius, radius units, theta,
            // theta units, minutes, seconds. Radius, theta, minutes and seconds share the type
            // EditTextComplete, so swapping two of them still compiles and only shows up at run
            // time as the wrong fields being read.
            return new PolarInput(origin, radius, radiusUnits, theta, thetaUnits, minutes, seconds);
         }
         // Same seven-step pattern as case 2 with a second set of ids; the expression texts tie
         // these ids to the circumcenter controls.
         case 3: {
            View view = this.host.requireView();
            View originView = view.findViewById(2131296959);
            Checks.checkExpression(originView, "view.findViewById(R.id.t\u2026abel_circumcenter_origin)");
            ToggleButtonOrigin origin = (ToggleButtonOrigin)originView;
            View radiusView = view.findViewById(2131296488);
            Checks.checkExpression(radiusView, "view.findViewById(R.id.et_circumcenter_radius)");
            EditTextComplete radius = (EditTextComplete)radiusView;
            View radiusUnitsView = view.findViewById(2131297044);
            Checks.checkExpression(radiusUnitsView, "view.findViewById(R.id.t\u2026ircumcenter_radius_units)");
            TextView radiusUnits = (TextView)radiusUnitsView;
            View thetaView = view.findViewById(2131296490);
            Checks.checkExpression(thetaView, "view.findViewById(R.id.et_circumcenter_theta)");
            EditTextComplete theta = (EditTextComplete)thetaView;
            View thetaUnitsView = view.findViewById(2131297079);
            Checks.checkExpression(thetaUnitsView, "view.findViewById(R.id.t\u2026circumcenter_theta_units)");
            TextView thetaUnits = (TextView)thetaUnitsView;
            View minutesView = view.findViewById(2131296487);
            Checks.checkExpression(minutesView, "view.findViewById(R.id.et_circumcenter_minutes)");
            EditTextComplete minutes = (EditTextComplete)minutesView;
            View secondsView = view.findViewById(2131296489);
            Checks.checkExpression(secondsView, "view.findViewById(R.id.et_circumcenter_seconds)");
            EditTextComplete seconds = (EditTextComplete)secondsView;
            return new PolarInput(origin, radius, radiusUnits, theta, thetaUnits, minutes, seconds);
         }
         // Same pattern with the incenter set of ids.
         case 4: {
            View view = this.host.requireView();
            View originView = view.findViewById(2131296960);
            Checks.checkExpression(originView, "view.findViewById(R.id.tb_label_incenter_origin)");
            ToggleButtonOrigin origin = (ToggleButtonOrigin)originView;
            View radiusView = view.findViewById(2131296497);
            Checks.checkExpression(radiusView, "view.findViewById(R.id.et_incenter_radius)");
            EditTextComplete radius = (EditTextComplete)radiusView;
            View radiusUnitsView = view.findViewById(2131297052);
            Checks.checkExpression(radiusUnitsView, "view.findViewById(R.id.tv_incenter_radius_units)");
            TextView radiusUnits = (TextView)radiusUnitsView;
            View thetaView = view.findViewById(2131296499);
            Checks.checkExpression(thetaView, "view.findViewById(R.id.et_incenter_theta)");
            EditTextComplete theta = (EditTextComplete)thetaView;
            View thetaUnitsView = view.findViewById(2131297090);
            Checks.checkExpression(thetaUnitsView, "view.findViewById(R.id.t\u2026bel_incenter_theta_units)");
            TextView thetaUnits = (TextView)thetaUnitsView;
            View minutesView = view.findViewById(2131296496);
            Checks.checkExpression(minutesView, "view.findViewById(R.id.et_incenter_minutes)");
            EditTextComplete minutes = (EditTextComplete)minutesView;
            View secondsView = view.findViewById(2131296498);
            Checks.checkExpression(secondsView, "view.findViewById(R.id.et_incenter_seconds)");
            EditTextComplete seconds = (EditTextComplete)secondsView;
            return new PolarInput(origin, radius, radiusUnits, theta, thetaUnits, minutes, seconds);
         }
         // Same pattern with the orthocenter set of ids.
         case 5: {
            View view = this.host.requireView();
            View originView = view.findViewById(2131296961);
            Checks.checkExpression(originView, "view.findViewById(R.id.t\u2026label_orthocenter_origin)");
            ToggleButtonOrigin origin = (ToggleButtonOrigin)originView;
            View radiusView = view.findViewById(2131296529);
            Checks.checkExpression(radiusView, "view.findViewById(R.id.et_orthocenter_radius)");
            EditTextComplete radius = (EditTextComplete)radiusView;
            View radiusUnitsView = view.findViewById(2131297132);
            Checks.checkExpression(radiusUnitsView, "view.findViewById(R.id.t\u2026orthocenter_radius_units)");
            TextView radiusUnits = (TextView)radiusUnitsView;
            View thetaView = view.findViewById(2131296531);
            Checks.checkExpression(thetaView, "view.findViewById(R.id.et_orthocenter_theta)");
            EditTextComplete theta = (EditTextComplete)thetaView;
            View thetaUnitsView = view.findViewById(2131297100);
            Checks.checkExpression(thetaUnitsView, "view.findViewById(R.id.t\u2026_orthocenter_theta_units)");
            TextView thetaUnits = (TextView)thetaUnitsView;
            View minutesView = view.findViewById(2131296528);
            Checks.checkExpression(minutesView, "view.findViewById(R.id.et_orthocenter_minutes)");
            EditTextComplete minutes = (EditTextComplete)minutesView;
            View secondsView = view.findViewById(2131296530);
            Checks.checkExpression(secondsView, "view.findViewById(R.id.et_orthocenter_seconds)");
            EditTextComplete seconds = (EditTextComplete)secondsView;
            return new PolarInput(origin, radius, radiusUnits, theta, thetaUnits, minutes, seconds);
         }
         // Fallback for every kind outside 0 to 5, building one VertexRow per vertex. Each of the
         // eight id arrays in TriangleInputFragment must hold at least three entries, or indexing
         // throws ArrayIndexOutOfBoundsException.
         default: {
            VertexRow[] rows = new VertexRow[3];

            for (int i = 0; i < 3; ++i) {
               // Fetched inside the loop, so the root view is requested once per vertex, three
               // times per call.
               View view = this.host.requireView();
               // The same index i reads every id table, so row i gathers only the controls at
               // position i. For i = 1, the radius toggle, field and units ids all come from
               // position 1 of their tables, and so do the theta, minutes and seconds ids.
               View radiusOriginView = view.findViewById(TriangleInputFragment.RADIUS_TOGGLE_IDS[i]);
               Checks.checkExpression(radiusOriginView, "view.findViewById(tb_lab\u2026_vertex_radius_origin[i])");
               ToggleButtonOrigin radiusOrigin = (ToggleButtonOrigin)radiusOriginView;
               View radiusView = view.findViewById(TriangleInputFragment.RADIUS_EDIT_IDS[i]);
               Checks.checkExpression(radiusView, "view.findViewById(et_vertex_radius[i])");
               EditTextComplete radius = (EditTextComplete)radiusView;
               View radiusUnitsView = view.findViewById(TriangleInputFragment.RADIUS_LABEL_IDS[i]);
               Checks.checkExpression(radiusUnitsView, "view.findViewById(tv_vertex_radius_units[i])");
               TextView radiusUnits = (TextView)radiusUnitsView;
               View thetaOriginView = view.findViewById(TriangleInputFragment.THETA_TOGGLE_IDS[i]);
               Checks.checkExpression(thetaOriginView, "view.findViewById(tb_label_vertex_theta_origin[i])");
               ToggleButtonOrigin thetaOrigin = (ToggleButtonOrigin)thetaOriginView;
               View thetaView = view.findViewById(TriangleInputFragment.THETA_EDIT_IDS[i]);
               Checks.checkExpression(thetaView, "view.findViewById(et_vertex_theta[i])");
               EditTextComplete theta = (EditTextComplete)thetaView;
               View thetaUnitsView = view.findViewById(TriangleInputFragment.THETA_LABEL_IDS[i]);
               Checks.checkExpression(thetaUnitsView, "view.findViewById(tv_label_vertex_theta_units[i])");
               TextView thetaUnits = (TextView)thetaUnitsView;
               View minutesView = view.findViewById(TriangleInputFragment.MINUTES_EDIT_IDS[i]);
               Checks.checkExpression(minutesView, "view.findViewById(et_vertex_minutes[i])");
               EditTextComplete minutes = (EditTextComplete)minutesView;
               View secondsView = view.findViewById(TriangleInputFragment.SECONDS_EDIT_IDS[i]);
               Checks.checkExpression(secondsView, "view.findViewById(et_vertex_seconds[i])");
               EditTextComplete seconds = (EditTextComplete)secondsView;
               // Unlike PolarInput, a VertexRow takes separate origin toggles for radius and
               // theta, in the first and fourth argument positions, which gives eight controls per
               // row.
               rows[i] = new VertexRow(radiusOrigin, radius, radiusUnits, thetaOrigin, theta, thetaUnits, minutes, seconds);
            }

            // Rows come back as an array indexed by vertex, 0 to 2, in loop order.
            return rows;
         }
      }
   }
}
