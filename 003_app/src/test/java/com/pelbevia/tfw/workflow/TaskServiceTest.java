package com.pelbevia.tfw.workflow;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.pelbevia.tfw.AppTestBase;
import com.pelbevia.tfw.workflow.apis.identitylink.model.domain.ActRuIdentitylink;
import com.pelbevia.tfw.workflow.apis.identitylink.service.ActRuIdentitylinkService;
import com.pelbevia.tfw.workflow.apis.task.model.dto.HisTask;
import com.pelbevia.tfw.workflow.apis.task.model.dto.HisTaskSqlParam;
import com.pelbevia.tfw.workflow.apis.task.model.dto.TodoTask;
import com.pelbevia.tfw.workflow.apis.task.model.dto.TodoTaskSqlParam;
import com.pelbevia.tfw.workflow.apis.task.service.ActRuTaskService;
import com.pelbevia.tfw.workflow.service.TfwTaskService;
import com.pelbevia.tfw.workflow.service.dto.TaskCompleteParams;
import com.pelbevia.tfw.workflow.service.dto.TaskServiceResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.flowable.task.api.DelegationState;
import org.flowable.task.api.Task;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class TaskServiceTest extends AppTestBase {

    @Autowired
    private TfwTaskService tfwTaskService;
    @Autowired
    private ActRuTaskService actRuTaskService;
    @Autowired
    private ActRuIdentitylinkService actRuIdentitylinkService;

    @BeforeEach
    void setUp() {
        saveUser("ts-starter", "TsStarter", "x");
        saveUser("ts-mgr", "TsMgr", "x");
        saveUser("ts-cand", "TsCand", "x");
        saveGroup("reviewers", "Reviewers", "ts");
        if (identityService.createUserQuery().memberOfGroup("reviewers").userId("ts-mgr").count() == 0) {
            identityService.createMembership("ts-mgr", "reviewers");
        }
        // Deployed only when no review definition exists yet, so every test works on the same
        // definition.
        if (repositoryService.createProcessDefinitionQuery().processDefinitionKey("review").count() == 0) {
            repositoryService.createDeployment().addClasspathResource("bpmn/review.bpmn20.xml").deploy();
        }
    }

    /** Starts "review" and answers the open task of the new instance. */
    private Task startReview(String bizKey) {
        identityService.setAuthenticatedUserId("ts-starter");
        String id = runtimeService.startProcessInstanceByKey("review", bizKey).getId();
        // Cleared right after the start, so later engine calls on this thread are not attributed
        // to ts-starter.
        identityService.setAuthenticatedUserId(null);
        return taskService.createTaskQuery().processInstanceId(id).singleResult();
    }

    private static TaskCompleteParams params(String taskId, String userId) {
        // Each call fills taskId and userId and uses the same org, bizId, comment and approved
        // variable; vars is wrapped in a HashMap so the map can be modified, which a singleton map
        // cannot.
        return TaskCompleteParams.builder().taskId(taskId).userId(userId).orgId("org-ts").bizId("biz-ts").comment("同意")
                .vars(new HashMap<>(Collections.singletonMap("approved", true))).build();
    }

    private List<TodoTask> todo(List<TodoTask> tasks, String... instanceIds) {
        List<String> ids = java.util.Arrays.asList(instanceIds);
        return tasks.stream().filter(t -> ids.contains(t.getProcessInstanceId())).collect(Collectors.toList());
    }

    @Test
    void claimAndCompleteSaveCommentAndLocalVariables() {
        Task task = startReview("biz-1");
        TaskServiceResult claimed = tfwTaskService.claimTask(task.getId(), "ts-mgr");
        assertThat(claimed.getCode()).isEqualTo("任务签收成功");
        // The claim result joins task id and user with a hyphen: task 17 claimed by ts-mgr gives
        // "17-ts-mgr".
        assertThat(claimed.getResult()).isEqualTo(task.getId() + "-ts-mgr");
        assertThat(tfwTaskService.getRuTask(task.getId()).getAssignee()).isEqualTo("ts-mgr");

        TaskServiceResult completed = tfwTaskService.completeTask(params(task.getId(), "ts-mgr"));
        assertThat(completed.getCode()).isEqualTo("任务完成成功");
        // getRuTask returns null once the task is no longer running.
        assertThat(tfwTaskService.getRuTask(task.getId())).isNull();
        assertThat(taskService.getTaskComments(task.getId()).get(0).getFullMessage()).isEqualTo("同意");
        // The task-local variables are read from history by task id: executor, executorOrgId and
        // bizKeyId come from the userId, orgId and bizId of params, next to the approved variable.
        Map<String, Object> local = historyService.createHistoricVariableInstanceQuery().taskId(task.getId()).list().stream()
                .collect(Collectors.toMap(v -> v.getVariableName(), v -> v.getValue()));
        assertThat(local).containsEntry("executor", "ts-mgr").containsEntry("executorOrgId", "org-ts")
                .containsEntry("bizKeyId", "biz-ts").containsEntry("approved", true);
    }

    @Test
    void claimAndCompleteTaskInOneCall() {
        Task task = startReview("biz-2");
        assertThat(tfwTaskService.claimAndCompleteTask(params(task.getId(), "ts-mgr")).getCode()).isEqualTo("任务完成成功");
        // The single call both claims and completes, so history records ts-mgr as the assignee.
        assertThat(historyService.createHistoricTaskInstanceQuery().taskId(task.getId()).singleResult().getAssignee()).isEqualTo("ts-mgr");
    }

    @Test
    void delegatedTaskIsResolvedNotCompleted() {
        Task task = startReview("biz-3");
        taskService.claim(task.getId(), "ts-mgr");
        // After delegation ts-cand is the assignee and ts-mgr the owner; completing then resolves
        // the task back to ts-mgr instead of ending it.
        taskService.delegateTask(task.getId(), "ts-cand");
        TaskServiceResult result = tfwTaskService.completeTask(params(task.getId(), "ts-cand"));
        assertThat(result.getCode()).isEqualTo("委托任务成功");
        Task resolved = tfwTaskService.getRuTask(task.getId());
        assertThat(resolved.getDelegationState()).isEqualTo(DelegationState.RESOLVED);
        assertThat(resolved.getAssignee()).isEqualTo("ts-mgr");
    }

    @Test
    void missingTaskParametersAreNamed() {
        // Missing taskId and userId are listed with space padding; null params give the same list,
        // and a blank userId counts as missing.
        TaskServiceResult result = tfwTaskService.completeTask(TaskCompleteParams.builder().comment("x").build());
        assertThat(result.getCode()).isEqualTo("失败,缺少任务参数");
        assertThat(result.getResult()).isEqualTo(" taskId  userId ");
        assertThat(tfwTaskService.completeTask(null).getResult()).isEqualTo(" taskId  userId ");
        assertThat(tfwTaskService.completeTask(params("some-task", " ")).getResult()).isEqualTo(" userId ");
    }

    @Test
    void todoListsAssignedAndClaimableTasks() {
        Task assigned = startReview("biz-4");
        taskService.claim(assigned.getId(), "ts-mgr");
        Task claimable = startReview("biz-5");
        TodoTaskSqlParam param = new TodoTaskSqlParam();
        param.setUserId("ts-mgr");

        // ts-mgr sees the task it claimed with assigned "1" and the other task through group
        // reviewers with "0", and bizId is the business key given at start.
        List<TodoTask> tasks = todo(actRuTaskService.selectToDoList(new Page<>(1, 100), param).getRecords(),
                assigned.getProcessInstanceId(), claimable.getProcessInstanceId());
        assertThat(tasks).extracting(TodoTask::getTaskId, TodoTask::getAssigned, TodoTask::getBizId)
                .containsExactlyInAnyOrder(tuple(assigned.getId(), "1", "biz-4"), tuple(claimable.getId(), "0", "biz-5"));
        // Either row may come first; the fields checked here are the same for both instances.
        TodoTask first = tasks.get(0);
        assertThat(first.getProcessDefinitionName()).isEqualTo("评审流程");
        assertThat(first.getStartUser()).isEqualTo("TsStarter");
        assertThat(first.getTaskName()).isEqualTo("初审");
        assertThat(first.getFormKey()).isEqualTo("review-form");
        assertThat(first.getProcessDefinitionVersion()).isNotEmpty();
        assertThat(first.getStartTime()).isNotNull();

        // The confirmed list keeps only the tasks already assigned to the user.
        assertThat(todo(actRuTaskService.selectToDoConfirmedTaskList(new Page<>(1, 100), param).getRecords(),
                assigned.getProcessInstanceId(), claimable.getProcessInstanceId()))
                .extracting(TodoTask::getTaskId).containsExactly(assigned.getId());

        // ts-starter is neither assignee nor candidate of either task, so nothing is listed.
        param.setUserId("ts-starter");
        assertThat(todo(actRuTaskService.selectToDoList(new Page<>(1, 100), param).getRecords(),
                assigned.getProcessInstanceId(), claimable.getProcessInstanceId())).isEmpty();
    }

    @Test
    void todoSeesCandidateUserAndSuspension() {
        Task task = startReview("biz-6");
        // Completing 初审 moves the instance on to 复审, which ts-cand sees as an unassigned
        // candidate; the instance's suspension shows up as isProcessInstanceSuspended.
        taskService.complete(task.getId());
        runtimeService.suspendProcessInstanceById(task.getProcessInstanceId());
        TodoTaskSqlParam param = new TodoTaskSqlParam();
        param.setUserId("ts-cand");
        List<TodoTask> tasks = todo(actRuTaskService.selectToDoList(new Page<>(1, 100), param).getRecords(), task.getProcessInstanceId());
        assertThat(tasks).extracting(TodoTask::getTaskName, TodoTask::getAssigned, TodoTask::isProcessInstanceSuspended)
                .containsExactly(tuple("复审", "0", true));
    }

    @Test
    void historyTasksOfOneInstanceOldestFirst() {
        Task task = startReview("biz-7");
        startReview("biz-8");
        // Only the biz-7 instance moves on, so its history lists the finished 初审 with assignee
        // TsMgr, then the open 复审 with no assignee; the biz-8 instance is not included.
        tfwTaskService.claimAndCompleteTask(params(task.getId(), "ts-mgr"));
        HisTaskSqlParam param = new HisTaskSqlParam();
        param.setProcessInstanceId(task.getProcessInstanceId());
        List<HisTask> tasks = actRuTaskService.selectHisTaskList(new Page<>(1, 10), param).getRecords();
        assertThat(tasks).extracting(HisTask::getTaskName, HisTask::getAssigneeName).containsExactly(tuple("初审", "TsMgr"), tuple("复审", null));
        assertThat(tasks.get(0).getEndTime()).isNotNull();
    }

    @Test
    void countToDoPerDefinitionInTenant() {
        saveUser("ts-count", "TsCount", "x");
        identityService.createMembership("ts-count", "reviewers");
        // Tasks already visible to ts-count are counted before the start, because other tests
        // leave review tasks open; one new instance adds one, so 4 open gives 5.
        long open = taskService.createTaskQuery().processDefinitionKey("review").taskCandidateOrAssigned("ts-count").count();
        startReview("biz-9");
        List<Map> rows = actRuTaskService.countToDo("ts-count", "");
        assertThat(rows).hasSize(1);
        assertThat(rows.get(0).get("processDefinitionName")).isEqualTo("评审流程");
        assertThat(((Number) rows.get(0).get("count")).longValue()).isEqualTo(open + 1);
        // A tenant with no tasks gives an empty list, and a blank user gives null.
        assertThat(actRuTaskService.countToDo("ts-count", "other-tenant")).isEmpty();
        assertThat(actRuTaskService.countToDo(" ", "")).isNull();
        // Removed so that the next run of this test can create the membership again.
        identityService.deleteMembership("ts-count", "reviewers");
    }

    @Test
    void identityLinksOfTaskAreRead() {
        Task task = startReview("biz-10");
        // Rows are filtered by the column name TASK_ID_; the new task's only link is the candidate
        // group reviewers.
        List<ActRuIdentitylink> links = actRuIdentitylinkService.list(new QueryWrapper<ActRuIdentitylink>().eq("TASK_ID_", task.getId()));
        assertThat(links).extracting(ActRuIdentitylink::getType, ActRuIdentitylink::getGroupId)
                .containsExactly(tuple("candidate", "reviewers"));
    }
}
