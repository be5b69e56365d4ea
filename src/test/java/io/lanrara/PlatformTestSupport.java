package io.lanrara;

import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Base of every test that touches the program's beans or entity classes: one application context from the start class,
 * on an in-memory H2 database, shared by all test classes (entity classes must first load through that context's
 * class transformer). Mail goes to a GreenMail server on port 3925 where a test starts one.
 */
@SpringBootTest(classes = PlatformApplication.class, properties = {
        "spring.datasource.url=jdbc:h2:mem:platform;DB_CLOSE_DELAY=-1",
        "spring.mail.port=3925"
})
@AutoConfigureMockMvc
public abstract class PlatformTestSupport {

}
