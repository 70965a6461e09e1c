/*
 * Starts the whole application on a random port against an in-memory H2 database that stays open
 * until the JVM exits. The login properties become the starting user u1 and org org1 that later
 * tests check. Subclasses get MockMvc and the Flowable services, plus helpers that create users
 * and groups only when they are absent, so setup methods can run again on the same database.
 * startLeave needs deployLeave to have run first, because it starts the process by key.
 */
package com.pelbevia.tfw;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.Map;

import org.flowable.engine.HistoryService;
import org.flowable.engine.IdentityService;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.TaskService;
import org.flowable.idm.api.Group;
import org.flowable.idm.api.User;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The started program on an in-memory database; every test class shares one context.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:h2:mem:tfw;DB_CLOSE_DELAY=-1",
        "ureport.fileStoreDir=target/ureportfiles",
        "tfw.login.user-id=u1",
        "tfw.login.org-id=org1"})
@AutoConfigureMockMvc
public abstract class AppTestBase {

    @Autowired
    protected MockMvc mockMvc;
    @Autowired
    protected IdentityService identityService;
    @Autowired
    protected RepositoryService repositoryService;
    @Autowired
    protected RuntimeService runtimeService;
    @Autowired
    protected TaskService taskService;
    @Autowired
    protected HistoryService historyService;

    // Sends a PUT with a JSON body; the suspend, active, delete and stop endpoints are called this
    // way.
    protected ResultActions putJson(String url, String body) throws Exception {
        return mockMvc.perform(put(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    protected void saveUser(String id, String first, String password) {
        // Creation is skipped when the id already exists, so each test's setup can call this again
        // and the first stored user is kept.
        if (identityService.createUserQuery().userId(id).count() == 0) {
            User user = identityService.newUser(id);
            user.setFirstName(first);
            user.setPassword(password);
            identityService.saveUser(user);
        }
    }

    protected void saveGroup(String id, String name, String type) {
        // Same guard as saveUser: an existing group id is left unchanged.
        if (identityService.createGroupQuery().groupId(id).count() == 0) {
            Group group = identityService.newGroup(id);
            group.setName(name);
            group.setType(type);
            identityService.saveGroup(group);
        }
    }

    /** Deploys the test process "leave": start, one user task "approve" (candidates u2 and group managers), end. */
    protected String deployLeave(String category) {
        // The result is the deployment id, not the process definition id, so callers look up the
        // definition by this id; category is recorded on the deployment.
        return repositoryService.createDeployment().name("leave").category(category)
                .addClasspathResource("bpmn/leave.bpmn20.xml").deploy().getId();
    }

    protected String startLeave(String userId, Map<String, Object> vars) {
        // Flowable stores the thread's authenticated user as the instance's start user, so the id
        // is set only around the start call.
        identityService.setAuthenticatedUserId(userId);
        try {
            return runtimeService.startProcessInstanceByKey("leave", vars).getId();
        } finally {
            // Cleared in finally so that a failed start does not leave the id on the thread for
            // later engine calls.
            identityService.setAuthenticatedUserId(null);
        }
    }
}
