/*
 * Exercises the /wf/process-definition, /wf/process-instance and /wf/history endpoints on the
 * leave process. Before each test the process is deployed again under category hr-pa and two users
 * are created if missing. definition therefore always refers to the newest version, while
 * instances and versions from earlier tests stay in the database. For that reason the assertions
 * locate rows by definition or instance id, or check totals only as lower bounds. png fetches an
 * endpoint's raw bytes and assertPng checks them for the PNG signature.
 */
package com.pelbevia.tfw.workflow;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.greaterThanOrEqualTo;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.pelbevia.tfw.AppTestBase;

import java.util.Collections;

import org.flowable.engine.repository.ProcessDefinition;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProcessApiTest extends AppTestBase {

    private ProcessDefinition definition;

    @BeforeEach
    void deploy() {
        saveUser("pi-starter", "PiStarter", "x");
        saveUser("pi-boss", "PiBoss", "x");
        String deploymentId = deployLeave("hr-pa");
        // Every deployment adds a new version, so querying by this deployment id gives exactly
        // this test's definition.
        definition = repositoryService.createProcessDefinitionQuery().deploymentId(deploymentId).singleResult();
    }

    private byte[] png(String url, String name, String value) throws Exception {
        return mockMvc.perform(get(url).param(name, value)).andReturn().getResponse().getContentAsByteArray();
    }

    private static void assertPng(byte[] bytes) {
        assertThat(bytes.length).isGreaterThan(100);
        // A PNG file starts with byte 0x89 followed by the letters PNG, so bytes 1 to 3 are
        // compared; the length check rejects an empty or tiny body.
        assertThat(new String(bytes, 1, 3)).isEqualTo("PNG");
    }

    @Test
    void definitionListFiltersAndFillsDeployment() throws Exception {
        // "eav" is part of the key leave and "请假" is part of the process name, so the filters
        // match on parts. Rows are picked by processDefinitionId because many leave versions are
        // listed, and deployTime is taken from the deployment.
        mockMvc.perform(get("/wf/process-definition/list").param("key", "eav").param("name", "请假")
                        .param("category", "hr-pa").param("limit", "100"))
                .andExpect(jsonPath("$.data.data[?(@.processDefinitionId == '" + definition.getId() + "')].category").value("hr-pa"))
                .andExpect(jsonPath("$.data.data[?(@.processDefinitionId == '" + definition.getId() + "')].suspended").value(false))
                .andExpect(jsonPath("$.data.data[?(@.processDefinitionId == '" + definition.getId() + "')].deployTime", hasSize(1)));
        // A category that no deployment uses gives total 0.
        mockMvc.perform(get("/wf/process-definition/list").param("category", "other"))
                .andExpect(jsonPath("$.data.total").value(0));
    }

    @Test
    void definitionSuspendAndActiveReachInstances() throws Exception {
        String instanceId = startLeave("pi-starter", null);
        // Suspending the definition also suspends its running instance, and the list then reports
        // suspended as true.
        putJson("/wf/process-definition/suspend", "{\"processDefinitionId\":\"" + definition.getId() + "\"}")
                .andExpect(jsonPath("$.data.result").value("挂起成功"));
        assertThat(repositoryService.isProcessDefinitionSuspended(definition.getId())).isTrue();
        assertThat(runtimeService.createProcessInstanceQuery().processInstanceId(instanceId).singleResult().isSuspended()).isTrue();
        mockMvc.perform(get("/wf/process-definition/list").param("limit", "100"))
                .andExpect(jsonPath("$.data.data[?(@.processDefinitionId == '" + definition.getId() + "')].suspended").value(true));
        putJson("/wf/process-definition/active", "{\"processDefinitionId\":\"" + definition.getId() + "\"}")
                .andExpect(jsonPath("$.data.result").value("激活成功"));
        // Activating the definition reactivates the instance suspended with it.
        assertThat(runtimeService.createProcessInstanceQuery().processInstanceId(instanceId).singleResult().isSuspended()).isFalse();
    }

    @Test
    void definitionDeleteCascadesAndUnknownIdIsNotFound() throws Exception {
        String instanceId = startLeave("pi-starter", null);
        // An unknown definition id answers "流程部署不存在" and does nothing else.
        putJson("/wf/process-definition/delete", "{\"processDefinitionId\":\"no-such-definition\"}")
                .andExpect(jsonPath("$.data.result").value("流程部署不存在"));
        // Deleting the definition also removes its running instance, as the two counts of zero
        // show.
        putJson("/wf/process-definition/delete", "{\"processDefinitionId\":\"" + definition.getId() + "\"}")
                .andExpect(jsonPath("$.data.result").value("删除成功"));
        assertThat(repositoryService.createProcessDefinitionQuery().processDefinitionId(definition.getId()).count()).isZero();
        assertThat(runtimeService.createProcessInstanceQuery().processInstanceId(instanceId).count()).isZero();
    }

    @Test
    void definitionImageByIdAndByKey() throws Exception {
        // The image can be requested by definition id or, through the parameter processProcKey, by
        // process key.
        assertPng(png("/wf/process-definition/img", "processDefinitionId", definition.getId()));
        assertPng(png("/wf/process-definition/img", "processProcKey", "leave"));
    }

    @Test
    void startUsesSignedInUserAndReportsMissingOrUnknownKey() throws Exception {
        // No userId is sent, so the start user comes from the configured login u1, executorOrgId
        // from org1, and bizKeyId is a generated 32-character value.
        String instanceId = JsonPath.read(mockMvc.perform(get("/wf/process-definition/start").param("processDefinitionKey", "leave"))
                .andReturn().getResponse().getContentAsString(), "$.data.result");
        assertThat(historyService.createHistoricProcessInstanceQuery().processInstanceId(instanceId).singleResult().getStartUserId())
                .isEqualTo("u1");
        assertThat(runtimeService.getVariable(instanceId, "executorOrgId")).isEqualTo("org1");
        assertThat((String) runtimeService.getVariable(instanceId, "bizKeyId")).hasSize(32);
        // Without processDefinitionKey the result names the missing parameter padded with spaces;
        // an unknown key is returned as the result.
        mockMvc.perform(get("/wf/process-definition/start").param("userId", "pi-starter"))
                .andExpect(jsonPath("$.data.result").value(" processDefinitionKey "));
        mockMvc.perform(get("/wf/process-definition/start").param("processDefinitionKey", "no-such-key"))
                .andExpect(jsonPath("$.data.result").value("no-such-key"));
    }

    @Test
    void instanceListShowsNamesAndCurrentTask() throws Exception {
        String instanceId = startLeave("pi-starter", null);
        // Claiming by pi-boss gives the current task an assignee, so assigneeName can be checked.
        taskService.claim(taskService.createTaskQuery().processInstanceId(instanceId).singleResult().getId(), "pi-boss");
        // startUser "PiStart" is only the beginning of the first name PiStarter, so the filter
        // matches on part of the display name; instanceId narrows the result to one row.
        mockMvc.perform(get("/wf/process-instance/list").param("startUser", "PiStart").param("instanceId", instanceId)
                        .param("processDefinitionName", "请假"))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.data[0].processDefinitionName").value("请假流程"))
                .andExpect(jsonPath("$.data.data[0].startUser").value("PiStarter"))
                .andExpect(jsonPath("$.data.data[0].currentTaskName").value("审批"))
                .andExpect(jsonPath("$.data.data[0].assigneeName").value("PiBoss"));
        mockMvc.perform(get("/wf/process-instance/list").param("startUser", "nobody-by-this-name"))
                .andExpect(jsonPath("$.data.total").value(0));
    }

    @Test
    void instanceAndHistoryTotalsCountBeyondThePage() throws Exception {
        // Each round leaves one running and one deleted instance, so three rounds give at least
        // three running and six historic instances, more than the page of 2.
        for (int i = 0; i < 3; i++) {
            startLeave("pi-starter", null);
            runtimeService.deleteProcessInstance(startLeave("pi-starter", null), "total");
        }
        mockMvc.perform(get("/wf/process-instance/list").param("limit", "2"))
                .andExpect(jsonPath("$.data.data", hasSize(2)))
                .andExpect(jsonPath("$.data.total", greaterThanOrEqualTo(3)));
        mockMvc.perform(get("/wf/history/process-instance/list").param("limit", "2"))
                .andExpect(jsonPath("$.data.data", hasSize(2)))
                .andExpect(jsonPath("$.data.total", greaterThanOrEqualTo(3)));
    }

    @Test
    void instanceSuspendActiveAndStopThenHistory() throws Exception {
        String instanceId = startLeave("pi-starter", null);
        String body = "{\"processInstanceId\":\"" + instanceId + "\"}";
        putJson("/wf/process-instance/suspend", body).andExpect(jsonPath("$.data.result").value("挂起成功"));
        assertThat(runtimeService.createProcessInstanceQuery().processInstanceId(instanceId).singleResult().isSuspended()).isTrue();
        putJson("/wf/process-instance/active", body).andExpect(jsonPath("$.data.result").value("激活成功"));
        // Stopping deletes the instance: history then shows endType "1" with endReason "流程实例删除",
        // and the running list no longer has it.
        putJson("/wf/process-instance/stop", body).andExpect(jsonPath("$.data.result").value("删除成功"));
        mockMvc.perform(get("/wf/history/process-instance/list").param("instanceId", instanceId))
                .andExpect(jsonPath("$.data.data[0].endType").value("1"))
                .andExpect(jsonPath("$.data.data[0].endReason").value("流程实例删除"))
                .andExpect(jsonPath("$.data.data[0].startUser").value("PiStarter"))
                .andExpect(jsonPath("$.data.data[0].processDefinitionName").value("请假流程"));
        mockMvc.perform(get("/wf/process-instance/list").param("instanceId", instanceId))
                .andExpect(jsonPath("$.data.total").value(0));
        // Once the deployment is deleted, the history row remains but processDefinitionName comes
        // back as an empty string.
        repositoryService.deleteDeployment(definition.getDeploymentId());
        mockMvc.perform(get("/wf/history/process-instance/list").param("instanceId", instanceId))
                .andExpect(jsonPath("$.data.data[0].processDefinitionName").value(""));
    }

    @Test
    void normalEndIsEndTypeZeroAndTrackDrawsRunningAndEnded() throws Exception {
        String instanceId = startLeave("pi-starter", null);
        // The track image is drawn both while the task is open and after completion has ended the
        // instance.
        assertPng(png("/wf/process-instance/track", "processInstanceId", instanceId));
        taskService.complete(taskService.createTaskQuery().processInstanceId(instanceId).singleResult().getId());
        assertPng(png("/wf/process-instance/track", "processInstanceId", instanceId));
        // A normal end gives endType "0", where a stopped instance gives "1".
        mockMvc.perform(get("/wf/history/process-instance/list").param("instanceId", instanceId).param("startUser", "PiStarter"))
                .andExpect(jsonPath("$.data.data[0].endType").value("0"));
    }

    @Test
    void instanceVariablesAllOneOrEmpty() throws Exception {
        String instanceId = startLeave("pi-starter", Collections.singletonMap("days", 3));
        // Without varName every variable is returned in one map, with varName only that entry, and
        // an unknown name maps to an empty string.
        mockMvc.perform(get("/wf/process-instance/getParamsByInsId").param("processInstanceId", instanceId))
                .andExpect(jsonPath("$.data.days").value(3));
        mockMvc.perform(get("/wf/process-instance/getParamsByInsId").param("processInstanceId", instanceId).param("varName", "days"))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data.days").value(3));
        mockMvc.perform(get("/wf/process-instance/getParamsByInsId").param("processInstanceId", instanceId).param("varName", "absent"))
                .andExpect(jsonPath("$.data.absent").value(""));
    }
}
