/*
 * Five-argument text-change handler built from a kind code and a target object; its parameters
 * match the five values EditTextWatcher passes. The kind decides how the target is cast and
 * updated. Kind 0 recolors an EditTextComplete underline. Kinds 1 to 8 set a view model's origin
 * to User when the edited input is non-blank and to Unknown when it is blank, but only for
 * user-flagged changes. Any other kind refreshes a DilateSaDialog's OK button. Each kind must be
 * paired with a target of the matching type, or the cast throws ClassCastException.
 */
package app.triangle;

import app.text.StringUtils;
import android.os.Parcelable;

import com.lanledex.zalterel.repository.TriangleValueState;
import com.lanledex.zalterel.ui.component.EditTextComplete;

import app.analyze.AltitudeViewModel;
import app.analyze.AnalyzeViewModel;
import app.analyze.CoordinateViewModel;
import app.analyze.RadiusInputViewModel;
import app.analyze.RadiusViewModel;
import app.analyze.SideViewModel;
import app.ui.DilateSaDialog;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import model.Origin;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class TextChangeDispatcher extends Lambda<Unit> implements Function5<String, Integer, Integer, Integer, Boolean, Unit> {
   /**
    * Selects the switch branch, and with it the type that target must have.
    */
   public final int kind;
   public final Object target;

   public TextChangeDispatcher(int kind, Object target) {
      super(5);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Unit invoke(String text, Integer start, Integer before, Integer count, Boolean fromUser) {
      Origin unknown = Origin.Unknown;
      Origin user = Origin.User;
      Object target = this.target;
      switch (this.kind) {
         case 0: {
            EditTextComplete current = EditTextComplete.activeInstance;
            ((EditTextComplete) target).updateUnderlineColor(text);
            // Kind 0 ignores fromUser, so changes made during state restore also recolor the
            // underline.
            break;
         }
         case 1: {
            boolean isUser = fromUser;
            RadiusViewModel radiusModel = (RadiusViewModel) target;
            String radiusText = text.toString();
            // Reads the theta text, the minutes and seconds texts, and the unit selection from the
            // view model's thetaCoordinate state.
            TriangleValueState state = radiusModel.thetaCoordinate;
            UnitSelection mode = state.getUnitsOrDefault();
            String first = (String) state.thetaText.getValue();
            // A missing theta text counts as blank.
            if (first == null) {
               first = "";
            }

            String second = (String) state.minutesText.getValue();
            String third = (String) state.secondsText.getValue();
            if (isUser) {
               // The origin is reset only when every value the mode needs is blank.
               boolean blank;
               // Example: radius and theta are both blank, isDmsFamily holds for the mode and
               // isDmsExact does not; blank then rests on the minutes text alone, so non-blank
               // minutes keeps the origin User.
               if (StringUtils.isBlank(radiusText) && StringUtils.isBlank(first)) {
                  Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                  // Minutes count only in modes where isDmsFamily is true, and seconds only where
                  // isDmsExact is true; a null text counts as blank.
                  blank = (!TriangleMath.isDmsFamily(mode) || second == null || StringsKt.isBlank(second))
                        && (!TriangleMath.isDmsExact(mode) || third == null || StringsKt.isBlank(third));
               } else {
                  blank = false;
               }

               // The radius kind passes false as the second argument, while kinds 2 to 8 pass
               // true.
               radiusModel.applyOrigin(!blank ? user : unknown, false);
            }
            break;
         }
         case 2: {
            boolean isUser = fromUser;
            RadiusInputViewModel inputModel = (RadiusInputViewModel) target;
            if (isUser) {
               inputModel.applyOrigin(!StringsKt.isBlank(text) ? user : unknown, true);
            }
            break;
         }
         case 3: {
            boolean isUser = fromUser;
            AltitudeViewModel altitudeModel = (AltitudeViewModel) target;
            if (isUser) {
               altitudeModel.setOrigin(!StringUtils.isBlank(text) ? user : unknown, true);
            }
            break;
         }
         case 4: {
            boolean isUser = fromUser;
            AnalyzeViewModel analyzeModel = (AnalyzeViewModel) target;
            if (isUser) {
               // Kinds 4 and 5 run identical code on an AnalyzeViewModel.
               analyzeModel.setOrigin(!StringUtils.isBlank(text) ? user : unknown, true);
            }
            break;
         }
         case 5: {
            boolean isUser = fromUser;
            AnalyzeViewModel analyzeModel = (AnalyzeViewModel) target;
            if (isUser) {
               analyzeModel.setOrigin(!StringUtils.isBlank(text) ? user : unknown, true);
            }
            break;
         }
         case 6: {
            boolean isUser = fromUser;
            SideViewModel sideModel = (SideViewModel) target;
            if (isUser) {
               sideModel.setOrigin(!StringUtils.isBlank(text) ? user : unknown, true);
            }
            break;
         }
         case 7: {
            boolean isUser = fromUser;
            CoordinateViewModel coordinateModel = (CoordinateViewModel) target;
            if (isUser) {
               coordinateModel.applyOrigin(!StringsKt.isBlank(text) ? user : unknown, true);
            }
            break;
         }
         case 8: {
            boolean isUser = fromUser;
            CoordinateViewModel coordinateModel = (CoordinateViewModel) target;
            if (isUser) {
               // Kinds 7 and 8 likewise run identical code on a CoordinateViewModel.
               coordinateModel.applyOrigin(!StringsKt.isBlank(text) ? user : unknown, true);
            }
            break;
         }
         // Every kind outside 0 to 8 lands here, so target must be a DilateSaDialog; the text and
         // the flag are not used.
         default:
            ((DilateSaDialog) target).updateOkButton();
      }
      return Unit.INSTANCE;
   }
}
