/*
 * Lists the phases a parkour game passes through, each paired with a fixed numeric id.
 */
package me.ixrino.parkour.enums;

public enum Status {
    WAITING(5), STARTING(4), IN_GAME(14), RESTARTING(14);

    private int id;

    public int getId() {
        return id;
    }

    Status(int id) {
        this.id = id;
    }
}
