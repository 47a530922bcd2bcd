/*
 * Fragment that inflates its layout and, in onViewCreated, attaches LiveData observers and input
 * listeners to its drawing view, three origin toggles and three radio buttons. Views come from
 * LazyValue delegates built on RtViewLookup kinds, and the TriangleViewModel2 comes from a
 * ViewModelLazy assembled in the constructor. Observers are bound to the view lifecycle owner. The
 * label and value observers, and the toggle listeners, are attached only when the related arrays
 * have matching lengths; otherwise that step is skipped. updateView asks the drawing view to
 * redraw.
 */
package app.ui;

import runtime.Checks;
import app.lazy.LazyValue;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.analyze.FragmentActionLambda;
import app.analyze.SolverViewModel;
import app.analyze.TriangleViewModel2;
import app.analyze.TypedHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.draw.RtVertexListener;
import app.geometry.SolutionHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import listener.CheckChangeListener;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.DrawRTTriangleView;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class RtTriangleFragment extends Fragment {

   public static final int[] originButtonIds = new int[] { 2131296985, 2131296987, 2131296989 };

   /**
    * Each delegate runs its RtViewLookup kind when getValue is first called. In this class that
    * happens from onViewCreated onward, after the layout has been inflated.
    */
   public final LazyValue triangleView$delegate = new LazyValue(new RtViewLookup(this, 0));
   public final LazyValue originButtons$delegate = new LazyValue(new RtViewLookup(this, 5));
   public final Lazy radioFirst = new LazyValue(new RtViewLookup(this, 2));
   public final LazyValue radioSecond$delegate = new LazyValue(new RtViewLookup(this, 3));
   public final LazyValue radioThird$delegate = new LazyValue(new RtViewLookup(this, 4));
   public final LazyValue inputGroup$delegate = new LazyValue(new RtViewLookup(this, 1));
   public final ViewModelLazy viewModel$delegate;
   public int checkedId;

   public RtTriangleFragment() {
      // ModelSupplier and OwnerProducer build the Lazy that resolves the owner. That one ownerLazy
      // is shared by the store getter, the extras getter and the factory provider, so
      // ViewModelLazy takes its store, creation extras and factory from the same owner. Nothing is
      // resolved here; ViewModelLazy creates or fetches the model on its first getValue.
      ModelSupplier supplier = new ModelSupplier(9, this);
      Lazy ownerLazy = new LazyValue(new OwnerProducer(supplier, 3));
      KClass modelClass = Reflection.getOrCreateKotlinClass(TriangleViewModel2.class);
      LazyViewModelGetter storeGetter = new LazyViewModelGetter(ownerLazy, 6);
      LazyViewModelGetter extrasGetter = new LazyViewModelGetter(ownerLazy, 7);
      OwnerStoreProvider factoryProvider = new OwnerStoreProvider(this, ownerLazy, 3);
      viewModel$delegate = new ViewModelLazy(modelClass, storeGetter, factoryProvider, extrasGetter);
      checkedId = 2131296830;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Checks.checkParam(inflater, "inflater");
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(2131492930, container, false);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Checks.checkParam(view, "view");
      App app = App.instance;
      // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a false result takes the group out of
      // the layout rather than only hiding it.
      boolean showGroup = ViewUtils.getApp().matchesBooleanResource();
      ((Group) this.inputGroup$delegate.getValue()).setVisibility(showGroup ? 0 : 8);
      int vertexCount = SolverViewModel.vertexCopy.length;
      // Adds one observer per vertex LiveData, and ValidationLambda is given the index of the
      // LiveData it observes. Observing through the view lifecycle owner drops each observer when
      // the view is destroyed.
      for (int index = 0; index < vertexCount; index++) {
         MutableLiveData vertex = SolverViewModel.vertexCopy[index];
         LifecycleOwner owner = this.getViewLifecycleOwner();
         ValidationLambda validation = new ValidationLambda(index, 1, this);
         vertex.observe(owner, validation::invoke);
      }

      TriangleViewModel2 viewModel = this.getViewModel();
      LifecycleOwner stateOwner = this.getViewLifecycleOwner();
      FragmentActionLambda action = new FragmentActionLambda(5, this);
      viewModel.stateMediator.observe(stateOwner, action::invoke);
      // All three arrays must have length 3; if any differs, no label or value observers are
      // attached and the else branch only reads App.instance. With length 3, the shared index ties
      // button i to label i and value i.
      if (this.getViewModel().angleLabels.length == 3 && this.getOriginButtons().length == 3 && this.getViewModel().angleValues.length == 3) {
         int buttonCount = this.getOriginButtons().length;
         for (int index = 0; index < buttonCount; index++) {
            ToggleButtonOrigin origin = this.getOriginButtons()[index];
            MutableLiveData label = this.getViewModel().angleLabels[index];
            LifecycleOwner labelOwner = this.getViewLifecycleOwner();
            OriginLabelObserver labelObserver = new OriginLabelObserver(origin, this, index, 0);
            label.observe(labelOwner, labelObserver::invoke);
            MutableLiveData value = this.getViewModel().angleValues[index];
            LifecycleOwner valueOwner = this.getViewLifecycleOwner();
            ToggleValueSetter valueSetter = new ToggleValueSetter(origin, 2);
            value.observe(valueOwner, valueSetter::invoke);
         }
      } else {
         App fallbackApp = App.instance;
      }

      this.getTriangleView().setVertexChangeListener(new SolutionHolder(4));
      this.getTriangleView().setRTVertexChangeListener(new RtVertexListener(9, this));
      TriangleRepository repository = TriangleRepository.instance;
      TypedHolder[] pairs = TriangleRepository.polarPoints;
      // Toggles are paired with TriangleRepository.polarPoints by index, so the two counts must
      // match. On a mismatch, no check or click listener is set on any toggle.
      if (this.getOriginButtons().length == pairs.length) {
         int buttonCount = this.getOriginButtons().length;
         for (int index = 0; index < buttonCount; index++) {
            TypedHolder pair = pairs[index];
            ToggleButtonOrigin origin = this.getOriginButtons()[index];
            origin.setOnCheckedChangeListener(new CheckChangeListener(11, pair));
            origin.setOnClickListener(new ToggleClickListener(origin, pair, index, this, 3));
         }
      } else {
         App fallbackApp = App.instance;
      }

      ((RadioButton) this.radioFirst.getValue()).setOnCheckedChangeListener(new RtRadioCheckListener(this, 0));
      LazyValue radioSecond = this.radioSecond$delegate;
      ((RadioButton) radioSecond.getValue()).setOnCheckedChangeListener(new RtRadioCheckListener(this, 1));
      LazyValue radioThird = this.radioThird$delegate;
      ((RadioButton) radioThird.getValue()).setOnCheckedChangeListener(new RtRadioCheckListener(this, 2));
      ((RadioButton) radioSecond.getValue()).setOnClickListener(new RtRadioClickListener(this, 0));
      ((RadioButton) radioThird.getValue()).setOnClickListener(new RtRadioClickListener(this, 1));
   }

   /**
    * Redraws the drawing when the solved triangle changes.
    */
   public final void updateView() {
      this.getTriangleView().invalidateIfSized();
   }

   public final DrawRTTriangleView getTriangleView() {
      // The cast throws ClassCastException if lookup kind 0 yields a view of another type.
      return (DrawRTTriangleView)this.triangleView$delegate.getValue();
   }

   public final TriangleViewModel2 getViewModel() {
      // The first call creates or retrieves the view model through ViewModelLazy, which also runs
      // OwnerStoreProvider to get the factory; later calls return the cached instance.
      return (TriangleViewModel2)this.viewModel$delegate.getValue();
   }

   public final ToggleButtonOrigin[] getOriginButtons() {
      return (ToggleButtonOrigin[])this.originButtons$delegate.getValue();
   }
}
