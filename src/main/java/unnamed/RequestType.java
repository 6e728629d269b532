package unnamed;

/**
 * A fixed table of 120 kinds, ids 0 to 119. Each kind has a flags value from -2 to 18. The
 * constructor is package-private, so no kinds are added outside this package.
 */
public class RequestType {
final int id;
final int flags;
public static final RequestType kind1;
public static final RequestType kind2;
public static final RequestType kind3;
public static final RequestType kind4;
public static final RequestType kind5;
public static final RequestType kind6;
public static final RequestType kind7;
public static final RequestType kind8;
public static final RequestType kind9;
public static final RequestType kind10;
/**
 * kind11, kind26 and kind91 are package-private. All other kinds are public.
 */
static final RequestType kind11;
public static final RequestType kind12;
public static final RequestType kind13;
public static final RequestType kind14;
public static final RequestType kind15;
public static final RequestType kind16;
public static final RequestType kind17;
public static final RequestType kind18;
public static final RequestType kind19;
public static final RequestType kind20;
public static final RequestType kind21;
public static final RequestType kind22;
public static final RequestType kind23;
public static final RequestType kind24;
public static final RequestType kind25;
static final RequestType kind26;
public static final RequestType kind27;
public static final RequestType kind28;
public static final RequestType kind29;
public static final RequestType kind30;
public static final RequestType kind31;
public static final RequestType kind32;
public static final RequestType kind33;
public static final RequestType kind34;
public static final RequestType kind35;
public static final RequestType kind36;
public static final RequestType kind37;
public static final RequestType kind38;
public static final RequestType kind39;
public static final RequestType kind40;
public static final RequestType kind41;
public static final RequestType kind42;
public static final RequestType kind43;
public static final RequestType kind44;
public static final RequestType kind45;
public static final RequestType kind46;
public static final RequestType kind47;
public static final RequestType kind48;
public static final RequestType kind49;
public static final RequestType kind50;
public static final RequestType kind51;
public static final RequestType kind52;
public static final RequestType kind53;
public static final RequestType kind54;
public static final RequestType kind55;
public static final RequestType kind56;
public static final RequestType kind57;
public static final RequestType kind58;
public static final RequestType kind59;
public static final RequestType kind60;
public static final RequestType kind61;
public static final RequestType kind62;
public static final RequestType kind63;
public static final RequestType kind64;
public static final RequestType kind65;
public static final RequestType kind66;
public static final RequestType kind67;
public static final RequestType kind68;
public static final RequestType kind69;
public static final RequestType kind70;
public static final RequestType kind71;
public static final RequestType kind72;
public static final RequestType kind73;
public static final RequestType kind74;
public static final RequestType kind75;
public static final RequestType kind76;
public static final RequestType kind77;
public static final RequestType kind78;
public static final RequestType kind79;
public static final RequestType kind80;
public static final RequestType kind81;
public static final RequestType kind82;
public static final RequestType kind83;
public static final RequestType kind84;
public static final RequestType kind85;
public static final RequestType kind86;
public static final RequestType kind87;
public static final RequestType kind88;
public static final RequestType kind89;
public static final RequestType kind90;
static final RequestType kind91;
public static final RequestType kind92;
public static final RequestType kind93;
public static final RequestType kind94;
public static final RequestType kind95;
public static final RequestType kind96;
public static final RequestType kind97;
public static final RequestType kind98;
public static final RequestType kind99;
public static final RequestType kind100;
public static final RequestType kind101;
public static final RequestType kind102;
public static final RequestType kind103;
public static final RequestType kind104;
public static final RequestType kind105;
public static final RequestType kind106;
public static final RequestType kind107;
public static final RequestType kind108;
public static final RequestType kind109;
public static final RequestType kind110;
public static final RequestType kind111;
public static final RequestType kind112;
public static final RequestType kind113;
public static final RequestType kind114;
public static final RequestType kind115;
public static final RequestType kind116;
public static final RequestType kind117;
public static final RequestType kind118;
public static final RequestType kind119;
/**
 * This initializer runs before the static block because it comes first in the text. kind0
 * therefore exists before kind1 to kind119.
 */
public static final RequestType kind0 = new RequestType(0, -1);

static {
   // Each kind's id equals its number. Several kinds share a flags value, so flags alone doesn't
   // identify a kind. The negative values -1 and -2 appear alongside the non-negative ones.
   kind1 = new RequestType(1, 0);
   kind2 = new RequestType(2, 4);
   kind3 = new RequestType(3, 0);
   kind4 = new RequestType(4, 3);
   kind5 = new RequestType(5, 7);
   kind6 = new RequestType(6, 7);
   kind7 = new RequestType(7, 7);
   kind8 = new RequestType(8, -2);
   kind9 = new RequestType(9, 1);
   kind10 = new RequestType(10, -1);
   kind11 = new RequestType(11, 9);
   kind12 = new RequestType(12, -1);
   kind13 = new RequestType(13, 16);
   kind14 = new RequestType(14, 8);
   kind15 = new RequestType(15, -1);
   kind16 = new RequestType(16, 8);
   kind17 = new RequestType(17, -2);
   kind18 = new RequestType(18, -2);
   kind19 = new RequestType(19, 4);
   kind20 = new RequestType(20, -1);
   kind21 = new RequestType(21, 18);
   kind22 = new RequestType(22, 8);
   kind23 = new RequestType(23, 8);
   kind24 = new RequestType(24, 9);
   kind25 = new RequestType(25, 1);
   kind26 = new RequestType(26, -2);
   kind27 = new RequestType(27, 6);
   kind28 = new RequestType(28, -1);
   kind29 = new RequestType(29, 8);
   kind30 = new RequestType(30, 2);
   kind31 = new RequestType(31, 6);
   kind32 = new RequestType(32, -1);
   kind33 = new RequestType(33, 1);
   kind34 = new RequestType(34, 3);
   kind35 = new RequestType(35, 3);
   kind36 = new RequestType(36, 8);
   kind37 = new RequestType(37, 3);
   kind38 = new RequestType(38, 4);
   kind39 = new RequestType(39, -2);
   kind40 = new RequestType(40, 11);
   kind41 = new RequestType(41, 3);
   kind42 = new RequestType(42, -1);
   kind43 = new RequestType(43, 9);
   kind44 = new RequestType(44, -2);
   kind45 = new RequestType(45, 0);
   kind46 = new RequestType(46, 3);
   kind47 = new RequestType(47, 3);
   kind48 = new RequestType(48, 2);
   kind49 = new RequestType(49, -1);
   kind50 = new RequestType(50, 1);
   kind51 = new RequestType(51, 3);
   kind52 = new RequestType(52, 12);
   kind53 = new RequestType(53, -2);
   kind54 = new RequestType(54, 8);
   kind55 = new RequestType(55, -1);
   kind56 = new RequestType(56, 16);
   kind57 = new RequestType(57, 9);
   kind58 = new RequestType(58, 3);
   kind59 = new RequestType(59, 4);
   kind60 = new RequestType(60, 4);
   kind61 = new RequestType(61, -1);
   kind62 = new RequestType(62, 3);
   kind63 = new RequestType(63, 3);
   kind64 = new RequestType(64, 4);
   kind65 = new RequestType(65, 0);
   kind66 = new RequestType(66, -1);
   kind67 = new RequestType(67, 4);
   kind68 = new RequestType(68, -1);
   kind69 = new RequestType(69, 6);
   kind70 = new RequestType(70, 3);
   kind71 = new RequestType(71, 2);
   kind72 = new RequestType(72, 11);
   kind73 = new RequestType(73, -2);
   kind74 = new RequestType(74, -1);
   kind75 = new RequestType(75, -1);
   kind76 = new RequestType(76, -1);
   kind77 = new RequestType(77, -2);
   kind78 = new RequestType(78, -1);
   kind79 = new RequestType(79, -1);
   kind80 = new RequestType(80, 9);
   kind81 = new RequestType(81, 9);
   kind82 = new RequestType(82, 7);
   kind83 = new RequestType(83, 7);
   kind84 = new RequestType(84, 4);
   kind85 = new RequestType(85, 3);
   kind86 = new RequestType(86, -1);
   kind87 = new RequestType(87, 8);
   kind88 = new RequestType(88, 9);
   kind89 = new RequestType(89, 5);
   kind90 = new RequestType(90, 4);
   kind91 = new RequestType(91, 1);
   kind92 = new RequestType(92, 1);
   kind93 = new RequestType(93, 2);
   kind94 = new RequestType(94, -1);
   kind95 = new RequestType(95, 7);
   kind96 = new RequestType(96, 3);
   kind97 = new RequestType(97, -1);
   kind98 = new RequestType(98, 9);
   kind99 = new RequestType(99, 7);
   kind100 = new RequestType(100, 3);
   kind101 = new RequestType(101, 15);
   kind102 = new RequestType(102, 4);
   kind103 = new RequestType(103, -1);
   kind104 = new RequestType(104, 18);
   kind105 = new RequestType(105, -1);
   kind106 = new RequestType(106, 0);
   kind107 = new RequestType(107, -1);
   kind108 = new RequestType(108, 15);
   kind109 = new RequestType(109, -1);
   kind110 = new RequestType(110, -1);
   kind111 = new RequestType(111, 3);
   kind112 = new RequestType(112, 3);
   kind113 = new RequestType(113, 17);
   kind114 = new RequestType(114, 8);
   kind115 = new RequestType(115, -2);
   kind116 = new RequestType(116, 0);
   kind117 = new RequestType(117, -1);
   kind118 = new RequestType(118, -1);
   kind119 = new RequestType(119, 8);
}

/**
 * The lobby requests ServerSession sends under these names (set after the static block, so the
 * kinds exist). SHORT_SIZED_NAME is kind17: SpriteMode.sendChatMessage writes the same
 * XTEA-encrypted name with a back-filled short length, in the same state-3 guard. BYTE_OPTION is
 * kind25 (a one-byte body): Base64Codec.sendCommand sends the same single byte in that guard.
 * LOGOUT is kind1 (no body): CollisionMap.onStateChange sends it in the same guard and then sets
 * the same LOWEST priority and null message as ServerSession.sendLogoutRequest.
 */
public static final RequestType SHORT_SIZED_NAME = kind17;
public static final RequestType BYTE_OPTION = kind25;
public static final RequestType LOGOUT = kind1;

/**
 * The friend-list and lobby chat requests under the names their senders use. Each body is a length
 * byte and its fields (ClientException.addFriend: the name; WorldEntry.addFriend, the ignore-list
 * add: the name and a flag byte; MonotonicClock.sendChatMessage: the text), so each is a byte-sized
 * kind, as the ignore removal's kind109 and the friend removal's kind12. CHOICE: no file shows their
 * numbers; they take the lowest byte-sized kinds no file sends (15, 55, 61), as kind12 did.
 */
public static final RequestType friendAdd = kind15;
public static final RequestType addFriend = kind55;
public static final RequestType chatMessage = kind61;

/**
 * The no-body request the script op RandomFileHolder.sendFrame sends. CHOICE: no file shows its
 * number; by the rule above it takes the lowest no-body kind no file sends (106; 1, 3, 45 and 65
 * are sent elsewhere, 116 is the other free one).
 */
public static final RequestType FRAME = kind106;

/**
 * The script and lobby requests under their senders' names, by body size: ScriptOps7's parsed
 * number (an int: 4), ScriptOps8.sendWidgetAction (one byte: 1), OpcodeHandlers.sendMessage (a
 * length byte first: byte-sized), ScriptStackOps.sendStringPair (a length short first, as its op
 * takes two strings of up to 500 chars: short-sized), ServerSession's two name sends
 * (a back-filled length byte) and its login details (a back-filled short). CHOICE: no file shows
 * their numbers; by the rule above each takes the lowest kind of its size that no file sends
 * (the parsed number 59: 2 and 38 are the music requests below). Justification's window status
 * (mode byte, width and height shorts, an int: 9) takes 11 (43 is the other free 9-byte kind).
 */
public static final RequestType WINDOW_STATUS = kind11;
public static final RequestType NUMERIC_INPUT = kind59;
public static final RequestType widgetAction = kind9;
public static final RequestType stringMessage = kind75;
public static final RequestType stringPairMessage = kind26;
public static final RequestType BYTE_SIZED_NAME = kind78;
public static final RequestType LOGIN_DETAILS = kind18;

/**
 * The music requests EffectManager sends (a track starts: its id; a track stops: its key), each one
 * int. CHOICE: no file shows their numbers; by the rule above they take the lowest 4-byte kinds no
 * file sends (2 and 38). The script op Layer.popAndSend's popped int and SceneManager.sendAction's
 * remote id, one int each, take the last free ones, 60 and 90.
 */
public static final RequestType TRACK_STARTED = kind2;
public static final RequestType TRACK_STOPPED = kind38;
public static final RequestType valueInput = kind60;
public static final RequestType PLAYER_STATE = kind90;

/**
 * The two component-on-component requests (Layer.sendPlayerState and ClientUtils.sendPlayerPair,
 * two ints and four shorts each: 16 bytes, in different byte orders, so two kinds) and the string
 * entry (StringUtils.writeStringPacket, a length byte first: byte-sized). CHOICE: no file shows
 * their numbers; by the rule above they take the lowest kinds of their size that no file sends:
 * 13 and 56 (the only 16-byte kinds) and 76.
 */
public static final RequestType targetWidget = kind13;
public static final RequestType componentPair = kind56;
public static final RequestType stringEntry = kind76;

/**
 * The update-connection status report WidgetSync sends (an int, three bytes, two shorts, a flag
 * byte and a short: 14 bytes). CHOICE: no kind of the table has a 14-byte body, so it is a kind of
 * its own after the table's last (119).
 */
public static final RequestType widgetSync = new RequestType(120, 14);

/**
 * Both fields are stored multiplied, so compare or read them only through the same arithmetic used
 * elsewhere.
 */
RequestType(int id, int flags) {
   try {
      this.id = id * 1332477387;
      this.flags = 1604429959 * flags;
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "lb.<init>(" + ')');
   }
}

/**
 * Reads one unsigned byte to choose the level, then lets that level's reader take the rest.
 */
public static Condition createByType(BufferHolder buffer, int dummy) {
   try {
      Level level = ActionOp.forCode(buffer.readUnsignedByte((byte)1), 1167080167);
      if(Level.LEVEL_0 == level) {
         return MapUtil.readSection(buffer, 782804840);
      } else if(level == Level.LEVEL_1) {
         return FaceData.readSizePair(buffer, (byte)-20);
      } else {
         // Any level other than 0, 1 or 2 gives null after only the level byte has been read here.
         return level == Level.LEVEL_2?CacheEntry.readIntArray(buffer, 41091610):null;
      }
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "lb.n(" + ')');
   }
}

/**
 * Always pushes exactly one string. When there are no current keys it pushes an empty string.
 */
static final void pushNameOrEmpty(ScriptFrame frame, byte dummy) {
   try {
      LoginKeys keys = frame.queue.getSpeech((byte)100);
      if(keys == null) {
         frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
      } else {
         frame.objects[(frame.head += 909341825) * -894383231 - 1] = keys.getLabel(-153609844);
      }

   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "lb.auy(" + ')');
   }
}

/**
 * Pops the top object and casts it to String. A non-String value throws ClassCastException, which
 * is wrapped.
 */
static final void printStackString(ScriptFrame frame, int dummy) {
   try {
      GameCanvas.interactWithPlayer((String)frame.objects[(frame.head -= 909341825) * -894383231], -1788064411);
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "lb.tu(" + ')');
   }
}
}
