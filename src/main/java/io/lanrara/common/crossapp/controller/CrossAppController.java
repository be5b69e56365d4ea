/*
 * Handles the walk-through entry point: it spends an admin user's site token through
 * CrossAppAuthService, then redirects. On success the target is the decoded redirectUrl; if the
 * token call throws, the target is the referer's parent path. Both targets pass through
 * sameSiteRedirectTarget, which keeps them on this server or falls back to /.
 */
package io.lanrara.common.crossapp.controller;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.crossapp.service.CrossAppAuthService;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class CrossAppController {
	
	

    @Resource(name = "rcmCrossAppAuthService")
    protected CrossAppAuthService crossAppAuthService;
    
	
	
	@RequestMapping(value={"/walk-through"})
	public String walkThrough(HttpServletRequest request, HttpServletResponse response, Model model,
			@RequestParam(value="redirectUrl", required=false) String redirectUrl, 
			@RequestParam("adminUserId") Long adminUserId, 
			@RequestParam("token") String token) throws UnsupportedEncodingException {
		
		try {
			crossAppAuthService.useSiteAuthToken(adminUserId, token);
			
		} catch(Exception e) {
			// Any exception from the token check lands here. A referer ending in /admin/page gives
			// /admin, and a missing referer gives /.
			String refererUrl = request.getHeader("referer");
    		refererUrl = StringUtils.substringBeforeLast(refererUrl, "/");
    		refererUrl = StringUtils.defaultString(refererUrl, "/");
			return "redirect:" + sameSiteRedirectTarget(request, refererUrl, "/");
		}
		
		// An absent redirectUrl decodes to an empty string, which sameSiteRedirectTarget turns
		// into /.
		return "redirect:" + sameSiteRedirectTarget(request, URLDecoder.decode(StringUtils.defaultString(redirectUrl), "UTF-8"), "/");
		
	}
	
	
	/**
	 * Returns url only when it stays on this server: a single-slash path, a relative reference
	 * with no scheme or authority, or an http or https address whose host equals the request's
	 * server name. Anything else, including text that does not parse, gives fallback.
	 */
	private String sameSiteRedirectTarget(HttpServletRequest request, String url, String fallback) {
		if (StringUtils.isBlank(url)) {
			return fallback;
		}
		if (url.startsWith("/")) {
			// A leading // or /\ would be read by browsers as a link to another host, so these
			// paths are rejected even though they start with a slash.
			if (url.length() > 1 && (url.charAt(1) == '/' || url.charAt(1) == '\\')) {
				return fallback;
			}
			return url;
		}
		try {
			URI uri = new URI(url);
			if (uri.getScheme() == null && uri.getAuthority() == null) {
				return url;
			}
			// The host is compared case-insensitively with getServerName and the port is not
			// compared. Schemes other than http and https always fall back.
			if (("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
					&& uri.getHost() != null && uri.getHost().equalsIgnoreCase(request.getServerName())) {
				return url;
			}
		} catch (URISyntaxException e) {
			return fallback;
		}
		return fallback;
	}
	

}
