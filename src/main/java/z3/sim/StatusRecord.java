/*
 * Carries three status flags, r0, r1 and run; the no-argument constructor sets all of them false.
 */
package z3.sim;

public class StatusRecord {
    public boolean r0, r1, run;

    public StatusRecord(boolean r0, boolean r1, boolean run) {
        this.r0 = r0;
        this.r1 = r1;
        this.run = run;
    }

    public StatusRecord() {
        clear();
    }

    public void clear() {
        this.run = false;
        this.r0 = this.r1 = false;
    }
}
