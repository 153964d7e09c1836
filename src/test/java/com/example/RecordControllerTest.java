/*
 * MockMvc tests of the web controllers over the Spring context and database: page routes and their
 * views, upload creating a user and one task per submitted model, rejection of a sequence without
 * residues, and the result page moving from not found to waiting to the result view as the task
 * advances. Rows are read and written through the MyBatis-Plus mappers.
 */
package com.example;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.example.dao.ResultMapper;
import com.example.dao.TaskMapper;
import com.example.dao.UserMapper;
import com.example.pojo.Result;
import com.example.pojo.Task;
import com.example.pojo.User;

import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

@SpringBootTest
@AutoConfigureMockMvc
class RecordControllerTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private TaskMapper taskMapper;

    @Autowired
    private ResultMapper resultMapper;

    @Test
    void pagesAnswerWithTheirViews() throws Exception {
        // Each pair is a request path and the view name it must render with status 200.
        String[][] pages = {{"/", "stability"}, {"/contact.html", "contact"}, {"/data.html", "data"},
                {"/help.html", "help"}, {"/result.html", "result"}, {"/PDB.html", "PDB"}};
        for (String[] page : pages) {
            mvc.perform(get(page[0])).andExpect(status().isOk()).andExpect(view().name(page[1]));
        }
        // The stability page address only redirects to the root.
        mvc.perform(get("/stability.html")).andExpect(redirectedUrl("/"));
    }

    @Test
    void uploadStoresUserAndTaskPerModel() throws Exception {
        String email = UUID.randomUUID() + "@example.com";
        // Model erjijiegou stores a task of type 0.
        Long userId = upload(email, ">sp|P1\nMKTAYIAKQR", "erjijiegou");
        assertEquals(List.of(0), taskTypes(userId));

        // A second upload with the same email reuses the user and adds a type 1 task for
        // erjiemianjiao.
        assertEquals(userId, upload(email, ">sp|P1\nMKTAYIAKQR", "erjiemianjiao"));
        assertEquals(List.of(0, 1), taskTypes(userId));
    }

    @Test
    void uploadWithoutSequenceLineStoresNoUser() throws Exception {
        String email = UUID.randomUUID() + "@example.com";
        // Only the header line is sent, so there is no sequence; the exception escapes the
        // controller, and MockMvc rethrows it as a ServletException.
        assertThrows(ServletException.class, () -> mvc.perform(post("/upload").param("userEmail", email)
                .param("model", "erjijiegou").param("protein_sequence", ">sp|P1")));
        // The failed upload must leave no user stored for that email.
        assertTrue(userMapper.selectList(new QueryWrapper<User>().lambda().eq(User::getUserEmail, email)).isEmpty());
    }

    @Test
    void resultPageWaitsUntilTheNewestTaskIsDone() throws Exception {
        User user = new User();
        user.setUserEmail(UUID.randomUUID() + "@example.com");
        userMapper.insert(user);
        // A user with no task yet gets 404.
        mvc.perform(get("/result/" + user.getId())).andExpect(status().isNotFound());
        Task task = new Task();
        task.setUserId(user.getId());
        task.setType(1);
        task.setStage(1);
        task.setStatus(0);
        taskMapper.insert(task);

        // With stage 1 the waiting view shows, and type 1 is labelled 'Protein Dihedral Angle'.
        mvc.perform(get("/result/" + user.getId())).andExpect(view().name("waiting"))
                .andExpect(model().attribute("type", "Protein Dihedral Angle"));

        task.setStage(2);
        taskMapper.updateById(task);
        Result result = new Result();
        result.setTaskId(task.getId());
        result.setResult("12.34 56.78");
        result.setCreateTime(LocalDateTime.now());
        resultMapper.insert(result);

        // At stage 2, with a Result row for the task, the view is result1 and carries the stored
        // result text.
        mvc.perform(get("/result/" + user.getId())).andExpect(view().name("result1"))
                .andExpect(model().attribute("type", "Protein Dihedral Angle"))
                .andExpect(model().attribute("result", "12.34 56.78"));
    }

    private Long upload(String email, String fasta, String model) throws Exception {
        String location = mvc.perform(post("/upload").param("userEmail", email).param("model", model)
                .param("protein_sequence", fasta)).andReturn().getResponse().getRedirectedUrl();
        // selectOne assumes one user per email; MyBatis-Plus throws if several match.
        User user = userMapper.selectOne(new QueryWrapper<User>().lambda().eq(User::getUserEmail, email));
        assertEquals("/result/" + user.getId(), location);
        return user.getId();
    }

    private List<Integer> taskTypes(Long userId) {
        // Types come in ascending task id order.
        return taskMapper.selectList(new QueryWrapper<Task>().lambda().eq(Task::getUserId, userId).orderByAsc(Task::getId))
                .stream().map(Task::getType).toList();
    }
}
