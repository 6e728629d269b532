package unnamed;

/**
 * A piece of text the client shows, held in each language it comes in. get answers the text for
 * the given language and falls back to the first one held. The texts themselves are not part of
 * these sources: every piece below is a blank placeholder until the texts are supplied.
 */
public class CopySource {

	/**
	 * Each constant is built with one text, in the first-language slot, so every language gets
	 * that text through get's fallback.
	 */
	static final CopySource COPY_DROP = new CopySource("");
	static final CopySource COPY_EQUIP = new CopySource("");
	static final CopySource COPY_TAKE = new CopySource("");
	static final CopySource COPY_WEAR = new CopySource("");
	static final CopySource PRIMARY = new CopySource("");
	static final CopySource SECONDARY = new CopySource("");
	static final CopySource SUFFIX_MILLION = new CopySource("");
	static final CopySource SUFFIX_THOUSAND = new CopySource("");
	static final CopySource StringTable = new CopySource("");
	static final CopySource alreadyListed = new CopySource("");
	static final CopySource alreadyOnFriendList = new CopySource("");
	static final CopySource altAttackLabel = new CopySource("");
	static final CopySource altLevelLabel = new CopySource("");
	static final CopySource attackLabel = new CopySource("");
	static final CopySource attackStrings = new CopySource("");
	static final CopySource billions = new CopySource("");
	static final CopySource cannotAddSelf = new CopySource("");
	static final CopySource current = new CopySource("");
	static final CopySource debugLabel = new CopySource("");
	static final CopySource debugOption = new CopySource("");
	static final CopySource debugTileLabel = new CopySource("");
	static final CopySource defaultCopy = new CopySource("");
	static final CopySource defaultLabel = new CopySource("");
	static final CopySource detailedStrings = new CopySource("");
	static final CopySource ef = new CopySource("");
	static final CopySource entryText = new CopySource("");
	static final CopySource er = new CopySource("");
	static final CopySource errorMessage = new CopySource("");
	static final CopySource errorText = new CopySource("");
	/** Appended to a renderer failure's message in the report SceneRunner sends before it falls back to renderer 0. */
	static final CopySource rendererError = new CopySource("");
	static final CopySource fallback = new CopySource("");
	/** The sixth file name of the legacy game's definition loader (DefinitionLoader). */
	static final CopySource fonts = new CopySource("");
	static final CopySource friendListFull = new CopySource("");
	static final CopySource friendListFullMember = new CopySource("");
	static final CopySource friendListFullMembers = new CopySource("");
	static final CopySource headerLabel = new CopySource("");
	static final CopySource label = new CopySource("");
	static final CopySource labelA = new CopySource("");
	static final CopySource labelB = new CopySource("");
	static final CopySource levelLabel = new CopySource("");
	static final CopySource levelPrefix = new CopySource("");
	static final CopySource levelPrefixAlt = new CopySource("");
	static final CopySource levelStrings = new CopySource("");
	static final CopySource loadingMessage = new CopySource("");
	static final CopySource menuHeader = new CopySource("");
	static final CopySource menuTitle = new CopySource("");
	static final CopySource millions = new CopySource("");
	static final CopySource millionsSuffix = new CopySource("");
	static final CopySource missingTargetText = new CopySource("");
	static final CopySource modeTag1 = new CopySource("");
	static final CopySource modeTag2 = new CopySource("");
	static final CopySource modeTag3 = new CopySource("");
	static final CopySource modeTag4 = new CopySource("");
	static final CopySource modeTag5 = new CopySource("");
	static final CopySource moreOptionsLabel = new CopySource("");
	static final CopySource moreOptionsSuffix = new CopySource("");
	static final CopySource nameTable = new CopySource("");
	static final CopySource otherListPrefix = new CopySource("");
	static final CopySource otherListSuffix = new CopySource("");
	static final CopySource otherStrings = new CopySource("");
	static final CopySource prefix0 = new CopySource("");
	static final CopySource prefix1 = new CopySource("");
	static final CopySource prefix10 = new CopySource("");
	static final CopySource prefix11 = new CopySource("");
	static final CopySource prefix2 = new CopySource("");
	static final CopySource prefix3 = new CopySource("");
	static final CopySource prefix4 = new CopySource("");
	static final CopySource prefix5 = new CopySource("");
	static final CopySource prefix6 = new CopySource("");
	static final CopySource prefix7 = new CopySource("");
	static final CopySource prefix8 = new CopySource("");
	static final CopySource prefix9 = new CopySource("");
	static final CopySource primaryActionLabel = new CopySource("");
	static final CopySource primaryFont = new CopySource("");
	static final CopySource primaryLevelLabel = new CopySource("");
	static final CopySource primaryOption = new CopySource("");
	static final CopySource priorityOptionLabel = new CopySource("");
	static final CopySource removeFromIgnorePrefix = new CopySource("");
	static final CopySource removeFromIgnoreSuffix = new CopySource("");
	static final CopySource secondaryActionLabel = new CopySource("");
	static final CopySource secondaryLevelLabel = new CopySource("");
	static final CopySource secondaryOption = new CopySource("");
	static final CopySource selectionJoiner = new CopySource("");
	static final CopySource selectionLabel = new CopySource("");
	static final CopySource selfLabel = new CopySource("");
	static final CopySource selfTarget = new CopySource("");
	static final CopySource soleEntryLabel = new CopySource("");
	static final CopySource standardLevelLabel = new CopySource("");
	static final CopySource strings = new CopySource("");
	static final CopySource targetSeparator = new CopySource("");
	static final CopySource textFollow = new CopySource("");
	static final CopySource textForm = new CopySource("");
	static final CopySource textLevel = new CopySource("");
	static final CopySource textModeSelect = new CopySource("");
	static final CopySource textModeUse = new CopySource("");
	static final CopySource thousandsSuffix = new CopySource("");
	static final CopySource titleKeyA = new CopySource("");
	static final CopySource titleKeyB = new CopySource("");
	static final CopySource titles = new CopySource("");
	static final CopySource transformLabel = new CopySource("");
	static final CopySource unknownCommandText = new CopySource("");
	static final CopySource unknownLabelKey = new CopySource("");
	/** The ground's walk option (Labels.label, which the menu lists with the walk cursor, op 23). */
	static final CopySource walkLabel = new CopySource("");

	/**
	 * Indexed by ClientSettings.id.
	 */
	final String[] texts;

	/**
	 * The varargs array is kept as given, not copied. Index 0 is the fallback, so at least one
	 * text must be passed, or get fails with an index error.
	 */
	CopySource(String... texts) {
		this.texts = texts;
	}

	/**
	 * The text in language, or in the first language held when there is none for it (or when
	 * language is null).
	 */
	String get(ClientSettings language, int unused) {
		// The checks stop at the first one that fails, so an id past the end, or a null slot,
		// falls back to index 0 and does not throw. The id must not be negative, since only the
		// upper bound is checked.
		if (language != null && language.getId(0) < this.texts.length && this.texts[language.getId(0)] != null) {
			return this.texts[language.getId(0)];
		}
		// texts[0] is returned as it is, even when it is null.
		return this.texts[0];
	}

	/**
	 * The text without a language: SceneRunner appends it to the error report it sends (the
	 * report goes to the error server, not to the player). CHOICE: the first language held, as
	 * get answers for a null language.
	 */
	String get(byte unused) {
		return this.get(null, 0);
	}
}
