/*
 * Pairs an event name with an optional JSON payload for emit(); the one-argument constructor
 * leaves data null, so the event is sent without a payload.
 */
package tac.com.m2m.socket;

import org.json.JSONObject;

public class SocketMessage {

    private String name;
    private JSONObject data;

    public SocketMessage(String name){
        this.name = name;
    }

    public SocketMessage(String name,JSONObject data){
        this.name = name;
        this.data = data;
    }

    public String getName(){
        return name;
    }

    public JSONObject getData(){
        return data;
    }

}
