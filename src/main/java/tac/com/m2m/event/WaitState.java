/*
 * A two-state flag with int codes. fromValue returns WAITING only for 1 and NONE for every other
 * int.
 */
package tac.com.m2m.event;

public enum WaitState {
    NONE(0),
    WAITING(1);

    private int value;

    WaitState(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }

    public static WaitState fromValue(int val){
        switch(val){
            case 1:     {return WAITING;}
            //default
            default:    {return NONE;   }
        }
    }
}
