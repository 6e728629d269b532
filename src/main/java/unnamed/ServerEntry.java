/*
 * Holds one server entry's data: the constructor and both assign methods fill the same fields the
 * same way, taking startTime from CurrentWorld.currentTime and worldId from client.currentWorldId,
 * and storing the int arguments multiplied by fixed factors rather than as given.
 */
package unnamed;

public class ServerEntry extends LinkedNode {
    public String path;
    public int level;
    public int worldId;
    public int sequence;
    public int score;
    public String message;
    public String name;

    /**
     * Refills an existing entry in place; startTime and worldId are read again at each call rather
     * than kept from construction.
     */
    void assign(int sequence, int level, String name, String message, String user,
                String token, int score, String path) {
        this.startTime = CurrentWorld.currentTime(857568487) * 1081703305;
        this.worldId = -886715669 * client.currentWorldId;
        this.sequence = sequence * 1116702857;
        this.level = level * -1105839723;
        this.name = name;
        this.message = message;
        this.user = user;
        this.token = token;
        this.score = -1767838563 * score;
        this.path = path;
    }

    /**
     * Arguments map to fields by position: text to name, name to message, address to user, uid to
     * token, resourceFlags to score and revNm to path, while seq and previd become sequence and
     * level after scaling.
     */
    ServerEntry(int seq, int previd, String text, String name, String address,
                String uid, int resourceFlags, String revNm) {
        try {
            this.startTime = CurrentWorld.currentTime(857568487) * 1081703305;
            this.worldId = -886715669 * client.currentWorldId;
            this.sequence = seq * 1116702857;
            this.level = previd * -1105839723;
            this.name = text;
            this.message = name;
            this.user = address;
            this.token = uid;
            this.score = resourceFlags * -1767838563;
            this.path = revNm;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amm.<init>(" + ')');
        }
    }

    void assignAll(int seq, int previd, String text, String name, String address,
                   String uid, int resourceFlags, String revNm, byte unused) {
        try {
            startTime = CurrentWorld.currentTime(857568487) * 1081703305;
            worldId = -886715669 * client.currentWorldId;
            sequence = seq * 1116702857;
            level = previd * -1105839723;
            this.name = text;
            message = name;
            user = address;
            token = uid;
            score = resourceFlags * -1767838563;
            path = revNm;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amm.n(" + ')');
        }
    }

    public String user;
    public int startTime;
    public String token;
}
