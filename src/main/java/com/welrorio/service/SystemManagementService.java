/*
 * Declares system administration over nodes, API consumers, alarm settings, bases, users and
 * links. Each area pairs lookups with writes that return an int count. Writes take a JSONObject
 * for one record or a JSONArray for several. Name lookups narrow step by step: a city name selects
 * guName values, and both select intersections, which in turn can filter node and base searches.
 */
package com.welrorio.service;

import com.welrorio.VO.AlarmConfigVO;
import com.welrorio.VO.BaseVO;
import com.welrorio.VO.LinkVO;
import com.welrorio.VO.NodeVO;
import com.welrorio.VO.TscApiClientVO;
import com.welrorio.VO.UserVO;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public interface SystemManagementService {

	List<String> getCityName();

	List<String> getGuName(String cityName);

	List<String> getIntersection(String cityName, String guName);

	List<NodeVO> getSearchAll();

	List<NodeVO> getSearchWithCity(String city);

	List<NodeVO> getSearchWithCityAndGu(String city, String guName);

	List<NodeVO> getSearchWithCityAndGuAndIntersection(String cityName, String guName, String intersection);

	int insertNode(JSONArray array);

	List<String> getSearchAllNodeId();

	int nodeUpdate(JSONObject object);

	int nodeMultiUpdate(JSONArray array);

	int nodeDelete(String deleteNodeId);

	List<TscApiClientVO> getSearchConsumerAllData();

	List<TscApiClientVO> getSearchCompanyData(String companyName);

	List<String> getAllConsumerToken();

	/**
	 * Declares the broad checked Exception, so every caller must catch or rethrow it.
	 */
	int updateConsumer(JSONObject object) throws Exception;

	/**
	 * The checked exceptions cover an algorithm lookup and a character encoding step, so callers
	 * must handle both.
	 */
	int addConsumer(JSONArray array) throws NoSuchAlgorithmException, UnsupportedEncodingException;

	int consumerDelete(String deleteId);

	List<Map<String, Object>> getAllRegion();

	List<AlarmConfigVO> getSearchAlarm();

	int updateAlarm(JSONArray array);

	/**
	 * Returns raw maps rather than value objects, so callers read fields by key.
	 */
	List<Map<String, Object>> getApiAcl(String apiClientId);

	List<BaseVO> getAllBase();

	List<BaseVO> getSearchAllBase(String cityName, String guName, String intersection, String nodeId);

	List<String> getBaseCityName();

	List<String> getBaseGuName(String baseCityName);

	List<String> getBaseIntersection(String cityName, String guName);

	List<String> getBaseNodeId();

	int insertBase(JSONArray array);

	int baseUpdate(JSONObject object);

	int baseMultiUpdate(JSONArray array);

	int baseDelete(String deleteNodeId);

	List<UserVO> getSearchUser();

	int addUser(JSONArray jArray);

	int updateUser(JSONObject object);

	int deleteUser(String deleteUserId);

	List<LinkVO> getSearchAllLink(String nodeId);

	List<String> getSearchAllLinkId();

	int insertLink(JSONArray array);

	int linkDelete(String deleteId);


}
