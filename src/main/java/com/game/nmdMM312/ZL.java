/*
 * Runs a timed enemy spawn schedule. Each call to upData advances the tick counter t, and at set
 * ticks it calls create, which turns a pattern number into a fixed group of nm.create calls. Waves
 * repeat every 201, 501, 1001 and 300 ticks until t reaches 3000, and then one last spawn at tick
 * 3150 is picked by BG.level. Calling reset replays the schedule.
 */
package com.game.nmdMM312;

public class ZL {
    MC mc;
    /**
     * Tick counter, advanced by upData and cleared by reset. It is the only state that decides
     * which patterns spawn.
     */
    int t;


    public ZL(MC mc) {
        this.mc = mc;
    }

    //根据指定的种类生产对应的敌人
    public void create(int type, NPCManager nm) {
        int i;
        // Each case returns after its spawns. Any unlisted type, such as 7, spawns nothing.
        switch (type) {
            case 0:
                // Two columns of five. The first is at x=140 with y from -70 to -470. The second
                // is at x=340 from -570 to -970 (i=4 gives -570-400).
                for (i = 0; i < 5; i++) {
                    nm.create(type, 140.0f, -70 - i * 100, 0.0f, 0.0f);
                }
                for (i = 0; i < 5; i++) {
                    nm.create(type, 340.0f, -570 - i * 100, 0.0f, 0.0f);
                }
                return;
            case 1:
                nm.create(0, 240.0f, -70.0f, 0.0f, 0.0f);
                nm.create(1, 190.0f, -170.0f, 0.0f, 0.0f);
                nm.create(0, 290.0f, -170.0f, 0.0f, 0.0f);
                nm.create(1, 240.0f, -300.0f, 0.0f, 0.0f);
                nm.create(0, 140.0f, -270.0f, 0.0f, 0.0f);
                nm.create(1, 340.0f, -270.0f, 0.0f, 0.0f);
                nm.create(0, 90.0f, -370.0f, 0.0f, 0.0f);
                nm.create(1, 390.0f, -370.0f, 0.0f, 0.0f);
                return;
            case 2:
                // A diagonal line that starts left of the screen, each spawn 80 further left and
                // 100 higher. Case 3 mirrors it about x=240: -90 and 570 are both 330 away.
                nm.create(type, -90.0f, -100.0f, 20.0f, 20.0f);
                nm.create(type, -170.0f, -200.0f, 20.0f, 20.0f);
                nm.create(type, -250.0f, -300.0f, 20.0f, 20.0f);
                nm.create(type, -330.0f, -400.0f, 20.0f, 20.0f);
                return;
            case 3:
                nm.create(type, 570.0f, -100.0f, -20.0f, 20.0f);
                nm.create(type, 650.0f, -200.0f, -20.0f, 20.0f);
                nm.create(type, 730.0f, -300.0f, -20.0f, 20.0f);
                nm.create(type, 810.0f, -400.0f, -20.0f, 20.0f);
                return;
            case 4:
                nm.create(type, 150.0f, -70.0f, 0.0f, 0.0f);
                nm.create(type, 330.0f, -70.0f, 0.0f, 0.0f);
                return;
            case 5:
                nm.create(type, 240.0f, -70.0f, 0.0f, 0.0f);
                return;
            case 6:
                // A pair mirrored about x=240, with opposite signs on the fourth argument.
                nm.create(type, -40.0f, 0.0f, 14.0f, 12.0f);
                nm.create(type, 520.0f, 0.0f, -14.0f, 12.0f);
                return;
            case 10:
                nm.create(0, 140.0f, -70.0f, 0.0f, 0.0f);
                nm.create(1, 140.0f, -270.0f, 0.0f, 0.0f);
                nm.create(0, 140.0f, -470.0f, 0.0f, 0.0f);
                nm.create(1, 340.0f, -170.0f, 0.0f, 0.0f);
                nm.create(0, 340.0f, -370.0f, 0.0f, 0.0f);
                nm.create(1, 340.0f, -570.0f, 0.0f, 0.0f);
                return;
            default:
                return;
        }
    }

    public void reset() {
        this.t = 0;
    }

    public void upData(Game game) {
        NPCManager nm = game.nm;
        // Incremented before any check, so the first call sees t=1.
        this.t++;
        if (this.t < 3000) {
            // Pattern 0 fires at t=100, 301, 502 and so on, and pattern 1 at t=200, 401 and so on.
            if (this.t % 201 == 100) {
                create(0, nm);
            } else if (this.t % 201 == 200) {
                create(1, nm);
            }
            if (this.t % 501 == 250) {
                create(2, nm);
            } else if (this.t % 501 == 500) {
                create(3, nm);
            }
            // At t=500, 1501 and 2502 this adds pattern 4 plus three type-7 spawns. At t=500,
            // pattern 3 above also fires, since 500%501==500.
            if (this.t % 1001 == 500) {
                create(4, nm);
                nm.create(7, 240.0f, -60.0f, 0.0f, 10.0f);
                nm.create(7, 90.0f, -60.0f, 0.0f, 10.0f);
                nm.create(7, 390.0f, -60.0f, 0.0f, 10.0f);
            } else if (this.t % 1001 == 1000) {
                create(5, nm);
            }
            if (this.t % 300 == 150) {
                create(6, nm);
            }
        } else if (this.t == 3150) {
            if (BG.level == 4) {
                nm.create(12, 240.0f, -175.0f, 0.0f, 0.0f);
            } else if (BG.level == 5) {
                nm.create(13, 240.0f, -175.0f, 0.0f, 0.0f);
            } else {
                // Other levels map by offset: level 1 spawns type 11.
                nm.create(BG.level + 10, 240.0f, -175.0f, 0.0f, 0.0f);
            }
        }
    }
}
