/*
 * Holds four shared FlagHolder3 instances and a script step that pops a string off a ScriptFrame,
 * drops its last character when StringUtil2.parseTriggers returns non-null, and stores the parsed
 * arguments in an ObjectDefinition.
 */
package unnamed;

public class FlagHolder3 {

   /**
    * FLAG_B is built at its declaration, before the static block creates the other three.
    */
   static final FlagHolder3 FLAG_B = new FlagHolder3();
   static final FlagHolder3 FLAG_A;
   static final FlagHolder3 FLAG_C;
   static final FlagHolder3 FLAG_D;


   FlagHolder3() {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yi.<init>(" + ')');
      }
   }

   static final void applyStringField(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, byte opaque) {
      try {
         String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
         if(StringUtil2.parseTriggers(text, frame, 1159936270) != null) {
            // If text is empty here, substring throws and the catch wraps the failure.
            text = text.substring(0, text.length() - 1);
         }

         definition.objArgsK = ScriptOps8.popArguments(text, frame, -1811784005);
         definition.hasDefaultParams = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yi.nd(" + ')');
      }
   }

   static {
      FLAG_A = new FlagHolder3();
      FLAG_C = new FlagHolder3();
      FLAG_D = new FlagHolder3();
   }
}
