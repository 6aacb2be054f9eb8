package cutter.listeners;

import android.widget.EditText;

import databinding.CutterSaveBinding;
import ec.n_2;
import kotlin.jvm.internal.Intrinsics;
import ub.p_2;
import ve.y_2;
import coroutine.context.f_2;
import zb.j_2;

/**
 * Coroutine step that fills the save dialog's name field with codec and moves the cursor to its
 * end.
 */
public final class InitialNameSetter extends j_2 implements n_2 {
   public final SaveDialog binding;
   public final String codec;

   public InitialNameSetter(SaveDialog binding, String codec, f_2 continuation) {
      super(2, continuation);
      this.binding = binding;
      this.codec = codec;
   }

   @Override
   public final f_2 c(Object value, f_2 continuation) {
      // Each call builds a fresh instance carrying the same dialog and text.
      return new InitialNameSetter(this.binding, this.codec, continuation);
   }

   @Override
   public final Object i(Object result) {
      k_2.l0(result);
      SaveDialog dialog = this.binding;
      CutterSaveBinding saveBinding = dialog.binding;
      if (saveBinding == null) {
         k_2.m0("binding");
         throw null;
      }

      // A null binding ends in an exception before any text is set.
      saveBinding.nameEdit.setText(this.codec);
      CutterSaveBinding currentBinding = dialog.binding;
      if (currentBinding == null) {
         k_2.m0("binding");
         throw null;
      }

      if (currentBinding == null) {
         k_2.m0("binding");
         throw null;
      }

      // Put the cursor after the pre-filled name.
      EditText nameEdit = currentBinding.nameEdit;
      nameEdit.setSelection(nameEdit.getText().length());
      return p_2.a;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // invoke runs the step straight away through i and returns the unit value.
      InitialNameSetter setter = (InitialNameSetter) c((y_2) scope, (f_2) continuation);
      p_2 unit = p_2.a;
      setter.i(unit);
      return unit;
   }
}
