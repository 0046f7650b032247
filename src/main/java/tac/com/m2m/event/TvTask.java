/*
 * Task codes that pair each constant with an int. fromValue maps 1 to 4 back to their constants
 * and any other int, such as 0, 7 or -1, to NONE, so getValue round-trips for every constant.
 */
package tac.com.m2m.event;

public enum TvTask {
    NONE(0), CHECK_FOR_UPDATE(1), LOAD_FULL_TV_GUIDE(2), LOAD_MOST_WATCHED(3), LOAD_RECOMMENDED(4);

    private int value;

    TvTask(int value){
        this.value = value;
    }

    public static TvTask fromValue(int value){
        switch(value){
            case 1: {return CHECK_FOR_UPDATE;  }
            case 2: {return LOAD_FULL_TV_GUIDE;}
            case 3: {return LOAD_MOST_WATCHED; }
            case 4: {return LOAD_RECOMMENDED;  }

            default: {return NONE;}
        }
    }

    public int getValue(){
        return this.value;
    }
}
