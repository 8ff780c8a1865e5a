/*
 * Declares file storage: set up with init, save an uploaded file, delete one by name or all, load
 * one as a Resource or every stored path as a stream.
 */
package com.welrorio.service;

import java.nio.file.Path;
import java.util.stream.Stream;

import org.springframework.core.io.Resource;
import org.springframework.web.multipart.MultipartFile;

public interface FilesStorageService {
	
	  public void init();
	  
	  public void save(MultipartFile file);
	  
	  public boolean delete(String fileName);
	  
	  public Resource load(String filename);
	  
	  public void deleteAll();
	  
	  public Stream<Path> loadAll();
      
}
