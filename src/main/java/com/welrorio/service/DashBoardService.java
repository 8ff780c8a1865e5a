/*
 * Declares the dashboard queries, which return lists or single value objects for queue and
 * communication status, CPU, memory, disk and server resources, API calls, alarms and alarm
 * settings. It also declares one alarm write.
 */
package com.welrorio.service;

import com.welrorio.VO.AlarmConfigVO;
import com.welrorio.VO.AlarmVO;
import com.welrorio.VO.ApiInvokeVO;
import com.welrorio.VO.CommunicationVO;
import com.welrorio.VO.CpuUseVO;
import com.welrorio.VO.KafkaStatusVO;
import com.welrorio.VO.ServerStatusVO;

import java.util.List;

import org.json.simple.JSONArray;

public interface DashBoardService {

    List<KafkaStatusVO> getKafkaStatus();
    
    List<CommunicationVO> getCommuticationVO();

    KafkaStatusVO getOneKafkaStatus();

    List<CpuUseVO> getUseCpuVo();

	CommunicationVO getOneCommunicationStatus();

	List<ApiInvokeVO> getApiInvokeVO();

	List<AlarmVO> getAlarmVO();

	/**
	 * Takes a JSON array of alarm objects and returns a summed count.
	 */
	int alarmChecker(JSONArray array);

	List<AlarmVO> getSearchService(String inputVal);

	List<ServerStatusVO> getServerStat();

	List<AlarmConfigVO> getAllAlarmCode();

	List<ServerStatusVO> getOneCpuUse();
	
	List<ServerStatusVO> getOneMemUse();
	
	List<ServerStatusVO> getOneDiskUse();

	List<ServerStatusVO> getOneResourceUse();

	List<AlarmConfigVO> getAlarmWarning();
    
}
