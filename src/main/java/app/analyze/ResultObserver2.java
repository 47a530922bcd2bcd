package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import app.geometry.UnitSelection;
import app.zalterel.math.ViewUtils;
import model.Origin;

/** Recomputes the minutes (cases 0-2) or seconds (cases 3-5) result whenever origin, units or the entered text changes. */
public final class ResultObserver2 implements Observer {
    /**
     * caseId fixes both the type of the value passed to onChanged and what first and second hold.
     * In cases 0 and 3 the value is the origin, first is the units and second is the text. In
     * cases 1 and 4 the value is the units, first is the origin and second is the text. In cases 2
     * and 5 the value is the text, first is the origin and second is the units. Any caseId above 4
     * runs the seconds-text branch.
     */
    public final int caseId;
    public final MutableLiveData first;
    public final MutableLiveData second;
    public final MediatorLiveData result;

    public ResultObserver2(MutableLiveData first, MutableLiveData second, MediatorLiveData result, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.result = result;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each branch reads the other two inputs from their LiveData when it runs, so the result
        // always uses the newest value of all three, whichever one fired.
        switch (caseId) {
            case 0: {
                Origin origin = (Origin) obj;
                MutableLiveData units = this.first;
                MutableLiveData minutes = this.second;
                MediatorLiveData result = this.result;
                // Only the origin branches require a non-null emitted value. Units and text may
                // arrive as null and are passed on unchanged.
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.minutesFor(origin, (UnitSelection) units.getValue(), (String) minutes.getValue()));
                return;
            }
            case 1: {
                UnitSelection units = (UnitSelection) obj;
                MutableLiveData origin = this.first;
                MutableLiveData minutes = this.second;
                MediatorLiveData result = this.result;
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.minutesFor((Origin) origin.getValue(), units, (String) minutes.getValue()));
                return;
            }
            case 2: {
                String minutes = (String) obj;
                MutableLiveData origin = this.first;
                MutableLiveData units = this.second;
                MediatorLiveData result = this.result;
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.minutesFor((Origin) origin.getValue(), (UnitSelection) units.getValue(), minutes));
                return;
            }
            case 3: {
                Origin origin = (Origin) obj;
                MutableLiveData units = this.first;
                MutableLiveData seconds = this.second;
                MediatorLiveData result = this.result;
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.secondsFor(origin, (UnitSelection) units.getValue(), (String) seconds.getValue()));
                return;
            }
            case 4: {
                UnitSelection units = (UnitSelection) obj;
                MutableLiveData origin = this.first;
                MutableLiveData seconds = this.second;
                MediatorLiveData result = this.result;
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.secondsFor((Origin) origin.getValue(), units, (String) seconds.getValue()));
                return;
            }
            default: {
                String seconds = (String) obj;
                MutableLiveData origin = this.first;
                MutableLiveData units = this.second;
                MediatorLiveData result = this.result;
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.secondsFor((Origin) origin.getValue(), (UnitSelection) units.getValue(), seconds));
                return;
            }
        }
    }
}
