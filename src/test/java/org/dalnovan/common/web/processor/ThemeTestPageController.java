package org.dalnovan.common.web.processor;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/** Renders the test pages under src/test/resources/templates/ttheme-test through the program's view resolver. */
@Controller("tthemeTestPageController")
public class ThemeTestPageController {

    @GetMapping("/ttheme-test/{page}")
    public String page(@PathVariable String page) {
        return "ttheme-test/" + page;
    }
}
