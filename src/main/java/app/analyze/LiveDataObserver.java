/*
 * Relays each change from a watched LiveData source into the result mediator as Unit.INSTANCE.
 * Kind 0 casts the incoming value to SolveMode, and any other kind casts it to Unit.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;

/**
 * @see OriginViewModel
 */
public final class LiveDataObserver implements Observer {

	public final int kind;
	public final MediatorLiveData result;

	public LiveDataObserver(MediatorLiveData result, int kind)
	{
		this.kind = kind;
		this.result = result;
	}

	@Override
	public final void onChanged(Object o)
	{
		switch (kind) {
			case 0: {
				// A value of another type throws ClassCastException here before result is set; a
				// null value passes the cast.
				SolveMode mode = (SolveMode) o;
				result.setValue(Unit.INSTANCE);
				return;
			}
			default: {
				Unit signal = (Unit) o;
				result.setValue(Unit.INSTANCE);
				return;
			}
		}
	}
}
