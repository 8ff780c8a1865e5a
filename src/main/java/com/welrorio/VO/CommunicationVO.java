/*
 * Holds a timestamp string and three integer counts; init() resets it to the current time with
 * every count zero.
 */
package com.welrorio.VO;

import java.text.SimpleDateFormat;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CommunicationVO {

    private String prcnDt;
    private int sessions;
    private int trans;
    private int bytes;

    public void init(){
        // A formatter local to the call is never shared across threads; the output uses the
        // default time zone, 24-hour clock, to the second.
        SimpleDateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.prcnDt = fmtDate.format(new Date());
        this.sessions = 0;
        this.trans = 0;
        this.bytes = 0;
    }
}
