/*
 * Maps the system management screen's HTTP endpoints onto one injected service, for nodes, bases,
 * links, API consumers, alarm settings and users. GET handlers either return a view name for a
 * page or popup, or forward the request parameters to a service query and write the returned list
 * to the response body. POST handlers receive JSON text in a jsonData parameter, or a single key
 * such as nodeid, and parse the text with json-simple into an array or an object. They return the
 * service's int result, or 0 when parsing fails. The option endpoints take the earlier selections
 * (city, then city and gu), so each dropdown list is scoped by the values sent.
 */
package com.welrorio.controller;

import com.welrorio.VO.AlarmConfigVO;
import com.welrorio.VO.BaseVO;
import com.welrorio.VO.LinkVO;
import com.welrorio.VO.NodeVO;
import com.welrorio.VO.TscApiClientVO;
import com.welrorio.VO.UserVO;
import com.welrorio.service.impl.SystemManagementServiceImpl;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Slf4j
@Controller
@RequiredArgsConstructor
public class SystemManagementController {

    /**
     * This is the sole dependency and the only state. Every data endpoint below delegates to it,
     * and none of them adds caching or validation of its own.
     */
    private final SystemManagementServiceImpl systemManagemetServiceImp;

    /*
     * 시스템 관리 화면
     */
    @GetMapping("/systemManagement.do")
    public String ShowSystemManagement() {
        // Returns a logical view name rather than data, so Spring's view resolver picks the
        // template, unlike the @ResponseBody handlers, which write their return value to the
        // response body.
        return "systemManagement";
    }

    /*
     * city 검색 조건에 따른 노드 조회
     */
    @GetMapping("/getSearchWithCityNodeData.do")
    @ResponseBody
    public List<NodeVO> getSearchWithCityNodeData(String city) {
        // city is bound from the request parameter of the same name. When that parameter is
        // absent, Spring passes null, and the log line and the service both receive the value
        // unchanged.
        log.info(city);
        return systemManagemetServiceImp.getSearchWithCity(city);
    }

    /*
     * city, gu 검색 조건에 따른 노드 조회
     */
    @GetMapping("/getSearchWithCityGuNodeData.do")
    @ResponseBody
    public List<NodeVO> getSearchNodeData(String city, String gu) {
        // Second level of the node search: both values are forwarded exactly as received, with no
        // check in this method that gu lies within city.
        return systemManagemetServiceImp.getSearchWithCityAndGu(city, gu);
    }

    /*
     * city, gu, intersection 검색 조건에 따른 노드 조회
     */
    @GetMapping("/getSearchWithCityGuIsNodeData.do")
    @ResponseBody
    public List<NodeVO> getSearchWithCityGuIsNodeData(String city, String gu, String intersection) {
        return systemManagemetServiceImp.getSearchWithCityAndGuAndIntersection(city, gu, intersection);
    }

    /*
     * 검색 조건 없는 경우 모든 노드 조회
     */
    @GetMapping("/getSearchNodeAllData.do")
    @ResponseBody
    public List<NodeVO> getSearchNodeData() {
        // Overloads the two-argument getSearchNodeData by parameter count. Spring routes by URL
        // path, so the shared Java name does not affect which handler a request reaches.
        return systemManagemetServiceImp.getSearchAll();
    }

    /*
     * 검색 조건 city option
     */
    @GetMapping("/setCityOption.do")
    @ResponseBody
    public List<String> getCityOption(){

        return systemManagemetServiceImp.getCityName();
    }

    /*
     * 검색 조건 gu option
     */
    @GetMapping("/setGuOption.do")
    @ResponseBody
    public List<String> getGuOption(String city) {

        // Takes the city selection, so the gu options returned are scoped by whatever city value
        // the request carries.
        return systemManagemetServiceImp.getGuName(city);
    }

    /*
     * 검색 조건 nodename option
     */
    @GetMapping("/setIntersectionOption.do")
    @ResponseBody
    public List<String> getInterserctionOption(String city, String gu) {
        // Intersection options are scoped by both city and gu, matching the filters of the
        // three-level node search above.
        return systemManagemetServiceImp.getIntersection(city, gu);
    }

    /*
     * JSON 배열로 전달된 node 추가
     */
    @PostMapping("/addNode.do")
    @ResponseBody
    public int addNode(String jsonData){
        // jsonData must contain JSON array text. parse builds a json-simple JSONArray, which is
        // logged and then handed to the service unchanged.
        JSONParser parser = new JSONParser();
        try {
            // The cast assumes an array. Valid JSON of another shape, such as an object, raises
            // ClassCastException, which this catch does not handle, so it propagates to Spring.
            JSONArray array = (JSONArray) parser.parse(jsonData);

                log.info(array.toJSONString());

            return systemManagemetServiceImp.insertNode(array);

        } catch (ParseException e) {

            e.printStackTrace();
            // Malformed JSON is reported only on standard error and answered with 0, so the caller
            // cannot tell a parse failure from a 0 returned by the service.
            return 0;
        }

    }

    /*
     * 모든 node의 nodeid 조회
     */
    @GetMapping("/getAllNodeId.do")
    @ResponseBody
    public List<String> getAllNodeId() {
        return systemManagemetServiceImp.getSearchAllNodeId();
    }

    /*
     * 기존 지역명 조회
     */
    @GetMapping("/getAllRegion.do")
    @ResponseBody
    public List<Map<String, Object>> getAllRegion() {
        return systemManagemetServiceImp.getAllRegion();
    }


    /*
     * 노드 업데이트
     */
    @PostMapping("/updateNode.do")
    @ResponseBody
    public int updateNode(String jsonData){
        JSONParser parser = new JSONParser();
        try {
            // Single-node update expects one JSON object, whereas updateMultiNode expects an
            // array, so array text sent here fails the cast.
            JSONObject ob = (JSONObject) parser.parse(jsonData);
            log.info(ob.toJSONString());

            return systemManagemetServiceImp.nodeUpdate(ob);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /*
     * 노드 일괄 업데이트
     */
    @PostMapping("/updateMultiNode.do")
    @ResponseBody
    public int updateMultiNode(String jsonData){
        JSONParser parser = new JSONParser();
        try {
            JSONArray array = (JSONArray) parser.parse(jsonData);

            // The parsed array goes to the service without being logged, unlike in addNode and
            // updateNode.
            return systemManagemetServiceImp.nodeMultiUpdate(array);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /*
     * 입력된 node 삭제
     */
    @PostMapping("/deleteNode.do")
    @ResponseBody
    public int deleteNode(String nodeid){

        return systemManagemetServiceImp.nodeDelete(nodeid);
    }

    /*
     * 모든 사용자 조회
     */
    @GetMapping("/getSearchConsumerAllData.do")
    @ResponseBody
    public List<TscApiClientVO> getSearchConsumerAllData() {
        return systemManagemetServiceImp.getSearchConsumerAllData();
    }

    /*
     * 조건에 따른 사용자 조회
     */
    @GetMapping("/getSearchCompanyData.do")
    @ResponseBody
    public List<TscApiClientVO> getSearchConsumerData(String company) {
        return systemManagemetServiceImp.getSearchCompanyData(company);
    }

    /*
     * 모든 apitoken 조회
     */
    @GetMapping("/getAllConsumerToken.do")
    @ResponseBody
    public List<String> getAllConsumerToken() {
        return systemManagemetServiceImp.getAllConsumerToken();
    }

    /*
     * 사용자 추가
     */
    @PostMapping("/addConsumer.do")
    @ResponseBody
    public int addConsumer(String jsonData) throws UnsupportedEncodingException {

        JSONParser parser = new JSONParser();
        try {

            JSONArray array = (JSONArray) parser.parse(jsonData);
            log.info(array.toJSONString());

            // The service's addConsumer declares NoSuchAlgorithmException, since the catch below
            // would not compile otherwise. That exception yields 0, like a parse error, while
            // UnsupportedEncodingException is not caught and leaves through the method's throws
            // clause.
            return systemManagemetServiceImp.addConsumer(array);

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
            return 0;
        } catch (ParseException e) {

            e.printStackTrace();
            return 0;
        }
    }

    /*
     * 사용자 정보 수정
     */
    @PostMapping("/updateConsumer.do")
    @ResponseBody
    public int updateConsumer(String jsonData){
        JSONParser parser = new JSONParser();
        try {
            JSONObject ob = (JSONObject) parser.parse(jsonData);
            // The placeholder form renders the object through toString only when info logging is
            // enabled.
            log.info("ob1 : {}", ob);

            return systemManagemetServiceImp.updateConsumer(ob);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /*
     * 사용자 삭제
     */
    @PostMapping("/deleteConsumer.do")
    @ResponseBody
    public int deleteConsumer(Model model, String apitoken){

        // Deletion is keyed by the apitoken request parameter, the same kind of value listed by
        // getAllConsumerToken.
        return systemManagemetServiceImp.consumerDelete(apitoken);
    }

    /*
     * apitoken 생성 팝업
     */
    @GetMapping("/setToken")
    public String showTokenPopup() {

        // Popup view name. Like the other popup and Excel mappings, this path has no .do suffix,
        // which separates page requests from the data endpoints.
        return "tokenPopup";
    }

    /*
     * Node 엑셀 불러오기
     */
    @GetMapping("/nodeExcelUpload")
    public String showNodeUploadPopup() {
        return "nodeExcelPopup";
    }

    /*
     * apitoken 확인 팝업
     */
    @GetMapping("/checkToken")
    public String checkTokenPopup() {

        return "tokenCheck";
    }

    /*
     * 모든 알람 설정 정보 불러오기
     */
    @GetMapping("/getSearchAlarm.do")
    @ResponseBody
    public List<AlarmConfigVO> getSearchAlarm() {

        return systemManagemetServiceImp.getSearchAlarm();
    }

    /*
     * 알람 설정 업데이트
     */
    @PostMapping("/updateAlarm.do")
    @ResponseBody
    public int updateAlarm(String jsonData){
        JSONParser parser = new JSONParser();
        try {
            JSONArray array = (JSONArray) parser.parse(jsonData);
            log.info(array.toJSONString());

            // Alarm settings are updated only through an array. No single-object alarm endpoint is
            // mapped here, so one change is still sent as array text.
            return systemManagemetServiceImp.updateAlarm(array);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /*
     * 사용자에 따른 api 접근 권한 데이터 불러오기
     */
    @GetMapping("/getApiAcl.do")
    @ResponseBody
    public List<Map<String, Object>> getApiAcl(String apiToken) {
        // The parameter here is named apiToken, while deleteConsumer binds apitoken, so the two
        // endpoints expect differently cased request parameter names.
        return systemManagemetServiceImp.getApiAcl(apiToken);
    }

    /*
     * base 엑셀 불러오기
     */
    @GetMapping("/baseExcelUpload")
    public String showBaseUploadPopup() {
        return "baseExcelPopup";
    }

    /*
     * Base 정보 모두 불러오기
     */
    @GetMapping("/getBaseAllData.do")
    @ResponseBody
    public List<BaseVO> getBaseData(){
        return systemManagemetServiceImp.getAllBase();
    }

    /*
     * 조건에 따라 Base 정보 불러오기
     */
    @GetMapping("/getSearchBaseAllData.do")
    @ResponseBody
    public List<BaseVO> getSearchBaseData(String city, String gu, String intersection, String nodeid){

        // All four filters are forwarded together in one call. The node search instead uses a
        // separate endpoint for each filter level.
        return systemManagemetServiceImp.getSearchAllBase(city, gu, intersection, nodeid);
    }

    /*
     * 검색 조건 city option for base
     */
    @GetMapping("/setBaseCityOption.do")
    @ResponseBody
    public List<String> getBaseCityOption(){

        return systemManagemetServiceImp.getBaseCityName();
    }

    /*
     * 검색 조건 gu option for base
     */
    @GetMapping("/setBaseGuOption.do")
    @ResponseBody
    public List<String> getBaseGuOption(String city) {

        return systemManagemetServiceImp.getBaseGuName(city);
    }

    /*
     * 검색 조건 nodename option for base
     */
    @GetMapping("/setBaseIntersectionOption.do")
    @ResponseBody
    public List<String> getBaseInterserctionOption(String city, String gu) {
        return systemManagemetServiceImp.getBaseIntersection(city, gu);
    }

    /*
     * 검색 조건 nodeid option for base
     */
    @GetMapping("/setBaseNodeIdOption.do")
    @ResponseBody
    public List<String> getBaseNodeIdOption(){

        // Takes no parameters, so the nodeid options for base are not narrowed by any city, gu or
        // intersection already chosen.
        return systemManagemetServiceImp.getBaseNodeId();
    }

    /*
     * JSON 배열로 전달된 base 추가
     */
    @PostMapping("/addBase.do")
    @ResponseBody
    public int addBase(String jsonData){
        JSONParser parser = new JSONParser();
        try {
            JSONArray array = (JSONArray) parser.parse(jsonData);

            // Same parse, cast and delegate flow as addNode, but without logging. A non-array body
            // raises an uncaught ClassCastException.
            return systemManagemetServiceImp.insertBase(array);

        } catch (ParseException e) {

            e.printStackTrace();
            return 0;
        }

    }

    /*
     * Base 업데이트
     */
    @PostMapping("/updateBase.do")
    @ResponseBody
    public int updateBase(String jsonData){
        JSONParser parser = new JSONParser();
        try {
            JSONObject ob = (JSONObject) parser.parse(jsonData);

            // Single-object update, paired with updateMultiBase for arrays, which mirrors the node
            // update pair.
            return systemManagemetServiceImp.baseUpdate(ob);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /*
     * base 일괄 업데이트
     */
    @PostMapping("/updateMultiBase.do")
    @ResponseBody
    public int updateMultiBase(String jsonData){
        JSONParser parser = new JSONParser();
        try {
            JSONArray array = (JSONArray) parser.parse(jsonData);

            return systemManagemetServiceImp.baseMultiUpdate(array);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /*
     * 입력된 base 삭제
     */
    @PostMapping("/deleteBase.do")
    @ResponseBody
    public int deleteBase(String nodeid){

        // Base deletion is keyed by nodeid, the same key used by deleteNode and deleteLink.
        return systemManagemetServiceImp.baseDelete(nodeid);
    }

    /*
     * nodeid에 따른 링크 조회
     */
    @GetMapping("/getSearchLinkAllData.do")
    @ResponseBody
    public List<LinkVO> getSearchLinkData(String nodeid){

        // Links are looked up by the nodeid parameter, so a missing parameter reaches the service
        // as null.
        return systemManagemetServiceImp.getSearchAllLink(nodeid);
    }

    /*
     * 모든 linkid 조회
     */
    @GetMapping("/getAllLinkId.do")
    @ResponseBody
    public List<String> getAllLinkId(){

        return systemManagemetServiceImp.getSearchAllLinkId();
    }

    /*
     * 링크 추가
     */
    @PostMapping("/addLink.do")
    @ResponseBody
    public int addLink(String jsonData){
        JSONParser parser = new JSONParser();
        try {
            JSONArray array = (JSONArray) parser.parse(jsonData);

            // Link creation takes array text, like the node and base inserts. Only ParseException
            // is mapped to 0.
            return systemManagemetServiceImp.insertLink(array);

        } catch (ParseException e) {

            e.printStackTrace();
            return 0;
        }

    }

    /*
     * 링크 삭제
     */
    @PostMapping("/deleteLink.do")
    @ResponseBody
    public int deleteLink(String nodeid){

        // Binds nodeid rather than a link identifier, so the key forwarded for link deletion is a
        // node identifier.
        return systemManagemetServiceImp.linkDelete(nodeid);
    }

    /*
     * 모든 사용자 조회
     */
    @GetMapping("/getSearchUser.do")
    @ResponseBody
    public List<UserVO> getSearchUser() {
        return systemManagemetServiceImp.getSearchUser();
    }

    /*
     * 사용자 추가
     */
    @PostMapping("/addUser.do")
    @ResponseBody
    public int addUser(String jsonData){
        JSONParser parser = new JSONParser();
        try {
            JSONArray array = (JSONArray) parser.parse(jsonData);

            // User creation follows the same array pattern, and the service's int result is
            // returned as is.
            return systemManagemetServiceImp.addUser(array);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /*
     * 사용자 정보 수정
     */
    @PostMapping("/updateUser.do")
    @ResponseBody
    public int updateUser(String jsonData){
        JSONParser parser = new JSONParser();
        try {
            JSONObject obj = (JSONObject) parser.parse(jsonData);
            // One JSON object per user update. A parse failure yields 0, and any other exception
            // propagates.
            return systemManagemetServiceImp.updateUser(obj);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /*
     * 사용자 삭제
     */
    @PostMapping("/deleteUser.do")
    @ResponseBody
    public int deleteUser(String userId){
        // Deletion is keyed by the userId request parameter, which is forwarded without checks.
        return systemManagemetServiceImp.deleteUser(userId);
    }

}
