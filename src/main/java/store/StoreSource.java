package store;

/** The app store whose page FeedbackHelper opens. */
public enum StoreSource {
    /**
     * Each constant's ordinal follows this order, so only appending keeps existing ordinals.
     */
    Google,
    XiaoMi,
    KuAn
}
