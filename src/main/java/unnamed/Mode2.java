/*
 * Wraps one int code behind four getters and hosts static helpers that move values between a
 * script frame and client state. The constructor stores the code times one constant and each
 * getter multiplies the stored field by another, so getValue, getCount, getIndex and getLevel
 * return the same number. The static helpers do not touch the instances.
 */
package unnamed;

public class Mode2 implements IntSource {
   /**
    * Shared instances for codes 0 and 1; the name argument is not kept.
    */
   public static final Mode2 ZERO = new Mode2(0, "");
   public static final Mode2 ONE = new Mode2(1, "");
   final int code;

   @Override
   public int getIndex(byte unused) {
      try {
         return this.code * 94238491;
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vh.h(").append(')').toString());
      }
   }

   Mode2(int code, String name) {
      try {
         this.code = code * 453085971;
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vh.<init>(").append(')').toString());
      }
   }

   @Override
   public int getValue() {
      return this.code * 94238491;
   }

   @Override
   public int getCount() {
      return this.code * 94238491;
   }

   @Override
   public int getLevel() {
      return this.code * 94238491;
   }

   /**
    * Pushes 1 when ClientVarSource.preferences.state reports a nonzero value, else 0, into the
    * flags slot just below the adjusted objectCount; dispatchWidget moves the count by the
    * opposite constant and reads at it.
    */
   static final void pushFlag(ScriptFrame frame, int unused) {
      try {
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.state.getValue(226708731) != 0 ?1:0;
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vh.atr(").append(')').toString());
      }
   }

   /**
    * Acts only while ClientFlags.menuOpen2 is set. The width is the widest option label plus 8,
    * and the height grows with menu.counter times rowSpacing. Each edge is pulled back inside its
    * limit first and clamped at 0 after, so an oversized menu is pinned at 0.
    */
   static void layoutMenu(KeyedList menu, int y, int unused) {
      try {
         if(ClientFlags.menuOpen2) {
            BitmapFont font = PooledNode.selectWorldSettings(-2138067256);
            int menuWidth = 0;

            int measure;
            for(ScheduledTask option = (ScheduledTask)menu.list.firstNode(-754958896); option != null; option = (ScheduledTask)menu.list.advance((byte) -78)) {
               measure = ClientFlags.measureLabelWidth(option, font);
               if(measure > menuWidth) {
                  menuWidth = measure;
               }
            }

            menuWidth += 8;
            measure = 21 + 943003179 * ClientFlags.rowSpacing * (-1920118103 * menu.counter);
            ClipHeight.height = -79917139 * ((ClientFlags.altRender?26:22) + ClientFlags.rowSpacing * 943003179 * (-1920118103 * menu.counter));
            int menuX = 228130999 * Markup.counter + 370852479 * SceneLocation.instanceCount;
            // Past the right limit the menu ends at the SceneLocation anchor instead: anchor 300
            // and width 68 give a left edge of 232.
            if(menuWidth + menuX > BitmapFont.cursor * 808956333) {
               menuX = 370852479 * SceneLocation.instanceCount - menuWidth;
            }

            if(menuX < 0) {
               menuX = 0;
            }

            int headerHeight = ClientFlags.altRender?1 + (-1576419257 * font.baseline + 20):31;
            int menuY = y - headerHeight + 1 + -1576419257 * font.baseline;
            // With limit 500 and height 120, a top of 420 would reach 540, so the top moves to
            // 380.
            if(menuY + measure > 222949757 * ScreenConfig.sharedCounter) {
               menuY = ScreenConfig.sharedCounter * 222949757 - measure;
            }

            if(menuY < 0) {
               menuY = 0;
            }

            TextWidget.sharedCounter = menuX * -903389149;
            ActionGroup.counter = menuY * -1754788463;
            Labels.slotCount = 420919559 * menuWidth;
            ClientFlags.activeMenu = menu;
         }
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vh.y(").append(')').toString());
      }
   }

   static final void applyTextBinding(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, byte unused) {
      try {
         String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
         // The final character is stripped only when parseTriggers returns triggers; null triggers
         // are stored as they are and hasListener is still set.
         int[] triggers = StringUtil2.parseTriggers(text, frame, 1903135718);
         if(triggers != null) {
            text = text.substring(0, text.length() - 1);
         }

         Object[] args = ScriptOps8.popArguments(text, frame, -1993490476);
         definition.listenerArgs = args;
         definition.listenerTriggers = triggers;
         definition.hasListener = true;
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vh.ox(").append(')').toString());
      }
   }

   static final void dispatchWidget(ScriptFrame frame, int unused) {
      try {
         // The whole id selects the definition and id >> 16 selects the pool entry, so 0x00050003
         // selects pool[5].
         int widgetId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ItemStateUpdater.resetNpcState(DefinitionCache.getObjectById(widgetId, -897853774), ItemCountProvider.pool[widgetId >> 16], frame, -330569406);
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vh.ht(").append(')').toString());
      }
   }
}
