/*
 * Keeps a MediatorLiveData in step with a source LiveData, using one of three rules chosen by
 * kind. Kind 0 reacts to an origin change: it copies the source value, or falls back to captured
 * when that value is null or the origin is Computer. Kind 1 reacts to a value change: it passes
 * the new value on, or falls back to captured when the value is null or the source origin is
 * Computer. Any other kind asks the captured Function0 whether the text is locked, and only when
 * it is not writes TriangleRepository.valueFor(origin, text).
 */
package app.analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function0;
import app.zalterel.math.ViewUtils;
import model.Origin;

import com.lanledex.zalterel.repository.TriangleRepository;

public final class SourceObserver implements Observer {
    public final int kind;
    public final LiveData source;
    public final Object captured;
    public final MediatorLiveData result;

    public SourceObserver(LiveData source, Object captured, MediatorLiveData result, int kind) {
        this.kind = kind;
        this.source = source;
        this.captured = captured;
        this.result = result;
    }

    /**
     * Sets kind to 2, so onChanged takes the default branch, with captured holding the lock check
     * and source the text.
     */
    public SourceObserver(Function0 isTextLocked, LiveData text, MediatorLiveData result) {
        this.kind = 2;
        this.captured = isTextLocked;
        this.source = text;
        this.result = result;
    }

    @Override
    public final void onChanged(Object o) {
        // Both the origin-based cases test against this Computer constant.
        Origin origin = Origin.Computer;
        MediatorLiveData result = this.result;
        LiveData source = this.source;
        Object captured = this.captured;
        switch (this.kind) {
            case 0: {
                // Takes the source value unless the new origin is the computer
                Origin changedOrigin = (Origin) o;
                Object value = source.getValue();
                if (value != null && changedOrigin != origin) {
                    captured = value;
                }
                // When the source value is null or the origin is Computer, captured is written
                // instead.
                ViewUtils.setValueIfChanged(result, captured);
                return;
            }
            case 1: {
                // Takes the new value unless it is missing or the source origin is the computer
                Origin sourceOrigin = (Origin) source.getValue();
                if (sourceOrigin == null) {
                    // A missing source origin counts as Unknown, so it never matches Computer and
                    // a non-null new value passes through.
                    sourceOrigin = Origin.Unknown;
                }
                if (o == null || sourceOrigin == origin) {
                    o = captured;
                }
                ViewUtils.setValueIfChanged(result, o);
                return;
            }
            default: {
                Origin changedOrigin = (Origin) o;
                Function0 isTextLocked = (Function0) captured;
                // While the check returns true, result keeps its old value.
                if (!(Boolean) isTextLocked.invoke()) {
                    String text = (String) source.getValue();
                    ViewUtils.setValueIfChanged(result, TriangleRepository.valueFor(changedOrigin, text));
                }
                return;
            }
        }
    }
}
