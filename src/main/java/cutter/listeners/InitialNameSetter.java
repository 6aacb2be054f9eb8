/*
 * Coroutine body that puts the string passed in as codec into the save dialog's name field and
 * moves the cursor to the end of it. create makes a fresh copy tied to a new continuation. invoke
 * builds that copy and runs its body straight away with Unit, so the body never suspends. It must
 * run after the dialog's binding exists, or it throws UninitializedPropertyAccessException.
 */
package cutter.listeners;

import android.widget.EditText;

import databinding.CutterSaveBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class InitialNameSetter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SaveDialog binding;
   public final String codec;

   public InitialNameSetter(SaveDialog binding, String codec, Continuation continuation) {
      super(2, continuation);
      this.binding = binding;
      this.codec = codec;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each launch needs its own instance bound to its own continuation. The dialog and string
      // are shared by reference, not copied.
      return new InitialNameSetter(this.binding, this.codec, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the resumed result holds a failure, it is rethrown here, before any view is touched.
      ResultKt.throwOnFailure(result);
      SaveDialog dialog = this.binding;
      CutterSaveBinding saveBinding = dialog.binding;
      if (saveBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      saveBinding.etInput.setText(this.codec);
      CutterSaveBinding currentBinding = dialog.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // Put the cursor after the pre-filled name.
      EditText nameEdit = currentBinding.etInput;
      // Setting the selection to the text length puts the cursor after the last character. For
      // "clip", the length is 4, so the cursor lands at index 4.
      nameEdit.setSelection(nameEdit.getText().length());
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The body runs on the caller's thread right away, and Unit is returned whatever
      // invokeSuspend produced.
      InitialNameSetter setter = (InitialNameSetter) create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      setter.invokeSuspend(unit);
      return unit;
   }
}
