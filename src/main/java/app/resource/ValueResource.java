/*
 * Wraps one non-null value as a Glide resource with a fixed size of one and an empty recycle, and
 * get always returns that same value.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public abstract class ValueResource<T> implements Resource<T> {
   protected final T value;

   public ValueResource(T value) {
      // Rejecting null here lets getResourceClass call getClass on the value without a null check.
      Preconditions.checkNotNull(value);
      this.value = value;
   }

   @Override
   public final void recycle() {
   }

   @Override
   public final int getSize() {
      return 1;
   }

   @Override
   @SuppressWarnings("unchecked")
   public final Class<T> getResourceClass() {
      return (Class<T>) this.value.getClass();
   }

   @Override
   public final T get() {
      return this.value;
   }
}
