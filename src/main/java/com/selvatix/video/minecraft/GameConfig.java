/*
 * Holds the process-wide game id and ads switch, set once in a static initializer by comparing
 * fixed name literals. Only the "vainglory" comparison matches, so gameId becomes 13 and
 * adsEnabled keeps its default of true.
 */
package com.selvatix.video.minecraft;

public class GameConfig {
    public static int gameId;
    public static boolean adsEnabled = true;

    static {
        if("lol".equals("vainglory")){
            gameId = 1;
            adsEnabled = false;
        }else if("coc".equals("vainglory")){
            gameId = 4;
        }else if("hearthstone".equals("vainglory")){
            gameId = 3;
        }else if("cytus".equals("vainglory")){
            gameId = 11;
        }else if("vainglory".equals("vainglory")){
            gameId = 13;
        }else if("tiantiankupao".equals("vainglory")){
            gameId = 14;
            adsEnabled = false;
        }else if("fightforfreedom".equals("vainglory")){
            gameId = 15;
            adsEnabled = false;
        }else if("cr".equals("vainglory")){
            gameId = 16293;
            adsEnabled = false;
        }else{
            // Id 2 is the value PlayerConfiguration checks when choosing the kyxminecraft download
            // path.
            gameId = 2;
        }
    }
}
