/*
 * Serves the dashboard page and the JSON endpoints its charts poll, and each handler delegates to
 * the injected dashboard service ds. The page handler stores the logged-in user in the session,
 * and the data handlers return service lists or single values as response bodies. Two 30-minute
 * history endpoints pad their lists to thirty rows with blank initialised objects. Two live
 * endpoints replace a missing value with a blank one, so the client still gets an object of the
 * expected shape. Alarm updates arrive as a JSON array string and are parsed here before the
 * service sees them.
 */
package com.welrorio.controller;

import com.welrorio.VO.AlarmConfigVO;
import com.welrorio.VO.AlarmVO;
import com.welrorio.VO.ApiInvokeVO;
import com.welrorio.VO.CommunicationVO;
import com.welrorio.VO.CpuUseVO;
import com.welrorio.VO.KafkaStatusVO;
import com.welrorio.VO.ServerStatusVO;
import com.welrorio.VO.UserVO;
import com.welrorio.service.impl.DashBoardServiceImpl;

import java.util.List;

import javax.servlet.http.HttpSession;

import lombok.RequiredArgsConstructor;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequiredArgsConstructor
@Controller
public class DashBoardController {
	
	/**
	 * The one service all handlers share, injected through the constructor that Lombok generates
	 * for final fields.
	 */
	private final DashBoardServiceImpl ds;
	
	// 30분 cpu use [] 컨트롤러
	@GetMapping("/getUseCpuVo.do")
	@ResponseBody
	public List<CpuUseVO> getUseCpuVo(){
		return ds.getUseCpuVo();
	}
	
	// 30분 kafka status [] 컨트롤러 (30개 미만이면 빈 값으로 채움)
	@GetMapping("/getKafkaStatus.do")
	@ResponseBody
	public List<KafkaStatusVO> getKafkaStatus(){
		List<KafkaStatusVO> objs = ds.getKafkaStatus();
		// A 30-entry list, one per minute of the window, is the target. With 25 rows, cnt is 5 and
		// five blank objects are appended, giving 30. With more than 30 rows, cnt is negative, the
		// loop never runs and the list is returned as is.
		if(objs.size() != 30) {
			int cnt = 30 - objs.size();
			for(int ii = 0; ii < cnt; ii++) {
				KafkaStatusVO vo = new KafkaStatusVO();
				vo.init();
				objs.add(vo);
			}
		}
		return objs;
	}
	
	// 30분 통신상태 [] 컨트롤러 (30개 미만이면 빈 값으로 채움)
	@GetMapping("/getCommuticationVO.do")
	@ResponseBody
	public List<CommunicationVO> getCommutication(){
		List<CommunicationVO> objs = ds.getCommuticationVO();
		// This is the same padding to 30 as in getKafkaStatus, and it extends the list the service
		// returned.
		if(objs.size() != 30) {
			int cnt = 30 - objs.size();
			for(int ii = 0; ii < cnt; ii++) {
				CommunicationVO vo = new CommunicationVO();
				vo.init();
				objs.add(vo);
			}
		}
		return objs;
	}
	
	//alarm [] 컨트롤러
	@GetMapping("/getAlarmVO.do")
	@ResponseBody
	public List<AlarmVO> getAlarmVO(){
		return ds.getAlarmVO();
	}
	
	//serverStatusVO cpu + mem + disk
	@GetMapping("/getServerStat.do")
	@ResponseBody
	public List<ServerStatusVO> getServerStat(){
		return ds.getServerStat();
	}
	
		
	
	@GetMapping("/dashBoard.do")
	public String getChart(HttpSession session, Authentication auth){
		// The principal is cast to UserVO, and login.do builds its authentication token with a
		// UserVO as principal.
		UserVO vo = (UserVO)auth.getPrincipal();
		
		// The Authentication and the user are both kept in the session under "auth" and "vo" for
		// the dashBoard view to read.
		session.setAttribute("auth", auth);
		session.setAttribute("vo", vo);
		return "dashBoard";
	}
	
	
	
	// table json update 
	@ResponseBody
	@PostMapping("/getUpdateAlarm.do")
	public int updateAlarm(String jsonData) {
		// json parse
		JSONParser parser = new JSONParser();
		JSONArray array;
		
		try {
			// jsonData is bound from the request parameter of that name. If parsing fails, the
			// trace is printed and control falls through to return 0; otherwise alarmChecker's
			// result is returned.
			array = (JSONArray) parser.parse(jsonData);
			return ds.alarmChecker(array);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		return 0;
	}
	
	
	// kafkaStatus map
	@ResponseBody
	@GetMapping("/kafakaStatus.do")
	public List<KafkaStatusVO> getKafka(){
		// Unlike /getKafkaStatus.do, there is no padding, so the list has however many rows the
		// service returns.
		return ds.getKafkaStatus();
	}
	
	//cpuUseStatus
	@ResponseBody
	@GetMapping("/cpuUseStatus.do")
	public List<CpuUseVO> getCpuUseVo(){
		// This returns the same data as /getUseCpuVo.do under a second path.
		return ds.getUseCpuVo();
	}
	
	// commuticationStatus
	@ResponseBody
	@GetMapping("/commuticationStatus.do")
	public List<CommunicationVO> getCommuticationVO(){
		return ds.getCommuticationVO();
	}
	
	
	// 실시간 kafkaStatus vo (없으면 빈 값)
	@ResponseBody
	@GetMapping("/oneKafakaStatus.do")
	public KafkaStatusVO getOneKafakaStatus(){
		KafkaStatusVO vo = ds.getOneKafkaStatus();
		// When there is no current row, a blank initialised object is returned, so the body always
		// holds an object.
		if(vo == null) {
			vo = new KafkaStatusVO();
			vo.init();
		}
		return vo;
	}
	
	// 실시간 commuticatioVO (없으면 빈 값)
	@ResponseBody
	@GetMapping("/oneCommuticationStatus.do")
	public CommunicationVO getOneCommutication() {
		CommunicationVO vo = ds.getOneCommunicationStatus();
		if(vo == null) {
			vo = new CommunicationVO();
			vo.init();
		}
		return vo;
	} 
	
	
	
	// search!!
	@ResponseBody
	@GetMapping("/search.do")
	public List<AlarmVO> search(String inputVal) {
		// inputVal is bound from the request parameter of that name and is passed on unchanged; a
		// missing parameter arrives as null.
		return ds.getSearchService(inputVal);
	}
	
	
	// modal select data
	@ResponseBody
	@GetMapping("/getAllAlarmCode.do")
	public List<AlarmConfigVO> getAllAlarmCode(){
		return ds.getAllAlarmCode();
	}
	
	@ResponseBody
	@GetMapping("/getAlarmWarning.do")
	public List<AlarmConfigVO> getAlarmWarning(){
		return ds.getAlarmWarning();
	}
	
	// modal End
	
	// 실시간 resourceVO return 
	// get CPU Use
	@ResponseBody
	@GetMapping("/getOneCpuUse.do")
	public List<ServerStatusVO> getOneCpuUse() {
		return ds.getOneCpuUse();
	}	
	
	// get MEM Use
	@ResponseBody
	@GetMapping("/getOneMemUse.do")
	public List<ServerStatusVO> getOneMemUse() {
		return ds.getOneMemUse();
	}
	
	// get Disk Use
	@ResponseBody
	@GetMapping("/getOneDiskUse.do")
	public List<ServerStatusVO> getOneDiskUse(){
		return ds.getOneDiskUse();
	}
	
	@ResponseBody
	@GetMapping("/getOneResourceUse.do")
	public List<ServerStatusVO> getOneResourceUse(){
		// CPU, memory and disk each have their own live endpoint above; this one returns the
		// service's combined resource list.
		return ds.getOneResourceUse();
	}
	
	//실시간 apiInvokeVO
	@ResponseBody
	@GetMapping("/getApiInvoke.do")
	public List<ApiInvokeVO> getApiInvokeVO(){
		return ds.getApiInvokeVO();
	}
	
	
}
