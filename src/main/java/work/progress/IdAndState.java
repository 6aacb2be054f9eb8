/*
 * Value type pairing a string id with an int state; equals, hashCode and toString each combine
 * both fields, so two instances match only when both agree.
 */
package work.progress;

import numbers.MathUtils;
import runtime.Intrinsics;
import app.lambda.StringUtils;

public final class IdAndState {
   public String id;
   public int state;

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof IdAndState)) {
         return false;
      } else {
         IdAndState that = (IdAndState)other;
         // When the ids are judged unequal, other is cleared so the null check below returns
         // false; otherwise the state values decide.
         if(!Intrinsics.d(this.id, that.id)) {
            other = null;
         }

         if(other == null) {
            return false;
         } else {
            return this.state == that.state;
         }
      }
   }

   @Override
   public final int hashCode() {
      // id must be non-null here or this throws; the result is 31 times the id hash plus the state
      // hash.
      int idHash = this.id.hashCode() * 31;
      return StringUtils.stateHash(this.state) + idHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("IdAndState(id=");
      builder.append(this.id);
      builder.append(", state=");
      builder.append(MathUtils.stateName(this.state));
      builder.append(')');
      return builder.toString();
   }
}
