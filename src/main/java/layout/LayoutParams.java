/*
 * Child layout parameters in CoordinatorLayout style: anchor id and gravity, a keyline, inset and
 * dodge edges, a Behavior, and per-layout state such as dodge flags and insetRect. The attribute
 * constructor reads these from XML and creates the named Behavior by reflection, caching
 * constructors per thread in CoordinatorLayout.sConstructors. The other constructors start from
 * defaults and copy only what the platform superclass copies from the source. setBehavior swaps
 * behaviors, detaching the old one and attaching the new one.
 */
package layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.Styleables;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class LayoutParams extends ViewGroup.MarginLayoutParams {
   public int anchorGravity;
   public int anchorId;
   public View anchorView;
   public Behavior behavior;
   public boolean dodgeOffsetApplied;
   public boolean dodgedHorizontally;
   /**
    * The two dodge flags are read back through hasFlag.
    */
   public boolean dodgedVertically;
   public View dependentView;
   public int dodgeInsetEdge;
   /**
    * Records that a behavior was set from XML or through setBehavior, even when the resulting
    * behavior is null.
    */
   public boolean hasBehavior;
   public boolean insetsApplied;
   /**
    * Allocated by every constructor and never replaced, since it is final.
    */
   public final Rect insetRect;
   public int insetEdge;
   /**
    * keylineIndex and anchorId default to -1 when no attribute supplies them.
    */
   public int keylineIndex;
   public int gravity;
   public int insetLeft;
   public int insetTop;

   public LayoutParams() {
      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, for both width and height.
      super(-2, -2);
      this.hasBehavior = false;
      this.gravity = 0;
      this.anchorGravity = 0;
      this.keylineIndex = -1;
      this.anchorId = -1;
      this.insetEdge = 0;
      this.dodgeInsetEdge = 0;
      this.insetRect = new Rect();
   }

   public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.hasBehavior = false;
      this.gravity = 0;
      this.anchorGravity = 0;
      this.keylineIndex = -1;
      this.anchorId = -1;
      this.insetEdge = 0;
      this.dodgeInsetEdge = 0;
      this.insetRect = new Rect();

      // Attribute indices follow the order of Styleables.childLayout, and absent attributes keep
      // the same defaults as the no-argument constructor.
      TypedArray array = context.obtainStyledAttributes(attrs, Styleables.childLayout);
      this.gravity = array.getInteger(0, 0);
      this.anchorId = array.getResourceId(1, -1);
      this.anchorGravity = array.getInteger(2, 0);
      this.keylineIndex = array.getInteger(6, -1);
      this.insetEdge = array.getInt(5, 0);
      this.dodgeInsetEdge = array.getInt(4, 0);
      // The presence of the attribute, not its content, sets hasBehavior, so an empty name yields
      // a null behavior with hasBehavior true.
      this.hasBehavior = array.hasValue(3);
      if (this.hasBehavior) {
         String name = array.getString(3);
         String widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
         Behavior parsed;
         if (TextUtils.isEmpty(name)) {
            parsed = null;
         } else {
            // Resolve names relative to the app package or the widget package.
            if (name.startsWith(".")) {
               // Example: with app package p, the name .Foo becomes p.Foo.
               name = context.getPackageName() + name;
            } else if (name.indexOf('.') < 0) {
               String packageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
               if (!TextUtils.isEmpty(packageName)) {
                  name = packageName + "." + name;
               }
            }

            try {
               // The cache is held per thread, and the first lookup on a thread creates that
               // thread's map.
               ThreadLocal constructors = CoordinatorLayout.sConstructors;
               Map map = (Map) constructors.get();
               if (map == null) {
                  map = new HashMap<>();
                  constructors.set(map);
               }

               Constructor constructor = (Constructor) map.get(name);
               if (constructor == null) {
                  // Loads the class without initializing it, looks up the constructor that takes
                  // CONSTRUCTOR_PARAMS, and caches it under the resolved name so later inflations
                  // skip the lookup.
                  constructor = Class.forName(name, false, context.getClassLoader())
                        .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                  constructor.setAccessible(true);
                  map.put(name, constructor);
               }

               // getConstructor finds only public constructors, so the behavior class must declare
               // a public one taking these parameters in this order.
               parsed = (Behavior) constructor.newInstance(context, attrs);
            } catch (Exception e) {
               // Any failure, from a missing class to a constructor that throws, is rethrown
               // unchecked together with the resolved name.
               throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
            }
         }

         this.behavior = parsed;
      }

      // The TypedArray is recycled before attach runs and must not be read after this point.
      array.recycle();
      Behavior current = this.behavior;
      if (current != null) {
         current.attach(this);
      }
   }

   /**
    * Only the fields the platform margin constructor copies come from source; its gravity, anchor,
    * keyline, behavior and inset values start at defaults.
    */
   public LayoutParams(LayoutParams source) {
      super(source);
      this.hasBehavior = false;
      this.gravity = 0;
      this.anchorGravity = 0;
      this.keylineIndex = -1;
      this.anchorId = -1;
      this.insetEdge = 0;
      this.dodgeInsetEdge = 0;
      this.insetRect = new Rect();
   }

   public LayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
      this.hasBehavior = false;
      this.gravity = 0;
      this.anchorGravity = 0;
      this.keylineIndex = -1;
      this.anchorId = -1;
      this.insetEdge = 0;
      this.dodgeInsetEdge = 0;
      this.insetRect = new Rect();
   }

   public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
      this.hasBehavior = false;
      this.gravity = 0;
      this.anchorGravity = 0;
      this.keylineIndex = -1;
      this.anchorId = -1;
      this.insetEdge = 0;
      this.dodgeInsetEdge = 0;
      this.insetRect = new Rect();
   }

   /**
    * Type 0 reports the vertical dodge flag, 1 the horizontal one, and any other value false.
    */
   public final boolean hasFlag(int type) {
      if (type != 0) {
         return type != 1 ? false : this.dodgedHorizontally;
      } else {
         return this.dodgedVertically;
      }
   }

   public final void setBehavior(Behavior newBehavior) {
      Behavior oldBehavior = this.behavior;
      // Passing the current instance again does nothing, so detach and attach run only on a real
      // change.
      if (oldBehavior != newBehavior) {
         if (oldBehavior != null) {
            oldBehavior.detach();
         }

         this.behavior = newBehavior;
         // hasBehavior becomes true even when newBehavior is null.
         this.hasBehavior = true;
         if (newBehavior != null) {
            newBehavior.attach(this);
         }
      }
   }
}
