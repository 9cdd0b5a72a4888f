package com.galvafen.gamedata.model;

/**
 * 广告状态: GalvaFenGameData.addPoster sends Expose as action_type "1", SHOW "2", CLICK "3", CLOSE "4".
 */
public enum ADStatus {
    Expose, SHOW, CLICK, CLOSE
}
